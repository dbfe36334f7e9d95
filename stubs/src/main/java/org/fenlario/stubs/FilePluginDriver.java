package org.fenlario.stubs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.abstraction.sns.EndpointDriver;
import org.fenlario.abstraction.sns.PluginEndpointData;
import org.fenlario.core.Platform;
import org.fenlario.utils.gson.JSONObjectUtil;

// Stand-in for a plugin driver that the host would load: appends each message, as a JSON line,
// to the file named by the endpoint's property "file".
public class FilePluginDriver implements EndpointDriver {
    private final String uuid = Platform.getUuid();
    private final String type;
    private final List<String> features;

    public FilePluginDriver(String type, List<String> features) {
        this.type = type;
        this.features = features;
    }

    @Override
    public String uuid() {
        return uuid;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String version() {
        return "1.0";
    }

    @Override
    public List<String> features() {
        return features;
    }

    @Override
    public boolean send(PluginEndpointData data) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("message", data.getMessage());
        line.put("metadata", data.getMetadata());
        line.put("properties", data.getProperties());
        try {
            Files.write(Paths.get(data.getProperties().get("file")), (JSONObjectUtil.toJsonString(line) + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
