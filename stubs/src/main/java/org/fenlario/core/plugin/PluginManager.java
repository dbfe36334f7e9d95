package org.fenlario.core.plugin;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.abstraction.sns.EndpointDriver;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.external.plugin.PluginDriverVO;

// Stand-in for the host management server: only what the SNS module calls.
// Knows the plugin drivers and records each as a PluginDriverVO row.
public class PluginManager {
    @Autowired
    private List<EndpointDriver> drivers;
    @Autowired
    private DatabaseFacade dbf;

    @PostConstruct
    void recordDrivers() {
        drivers.forEach(d -> {
            PluginDriverVO vo = new PluginDriverVO();
            vo.setUuid(d.uuid());
            vo.setType(d.type());
            dbf.persist(vo);
        });
    }

    public <T> T getPlugin(String uuid) {
        return (T) drivers.stream().filter(d -> d.uuid().equals(uuid)).findFirst().orElse(null);
    }

    public boolean isFeatureSupported(String uuid, String feature) {
        EndpointDriver driver = getPlugin(uuid);
        return driver != null && driver.features().contains(feature);
    }
}
