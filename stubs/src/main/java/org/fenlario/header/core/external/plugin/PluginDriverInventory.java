package org.fenlario.header.core.external.plugin;

// Stand-in for the host management server: only what the SNS module calls.
public class PluginDriverInventory {
    private String uuid;
    private String type;

    public static PluginDriverInventory valueOf(PluginDriverVO vo) {
        PluginDriverInventory inv = new PluginDriverInventory();
        inv.uuid = vo.getUuid();
        inv.type = vo.getType();
        return inv;
    }
}
