package org.fenlario.header.rest;

import org.springframework.web.client.RestTemplate;

// Stand-in for the host management server: only what the SNS module calls.
public class RESTFacade {
    private final RestTemplate template = new RestTemplate();

    public RestTemplate getRESTTemplate() {
        return template;
    }
}
