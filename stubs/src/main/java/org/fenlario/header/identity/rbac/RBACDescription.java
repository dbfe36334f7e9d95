package org.fenlario.header.identity.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the host management server: only what the SNS module calls.
// A module's RBAC declarations; the builders record each into the registry.
public interface RBACDescription {
    List<String> registry = new CopyOnWriteArrayList<>();

    void roles();

    void permissions();

    void contributeToRoles();

    void globalReadableResources();

    default PermissionBuilder permissionBuilder() {
        return new PermissionBuilder();
    }

    default RoleContributorBuilder roleContributorBuilder() {
        return new RoleContributorBuilder();
    }

    class PermissionBuilder {
        private String name;
        private final List<String> apis = new ArrayList<>();

        public PermissionBuilder name(String name) {
            this.name = name;
            return this;
        }

        public PermissionBuilder normalAPIs(String... apis) {
            this.apis.addAll(Arrays.asList(apis));
            return this;
        }

        public void build() {
            registry.add(String.format("permission %s: %s", name, apis));
        }
    }

    class RoleContributorBuilder {
        private String roleName;
        private final List<String> permissions = new ArrayList<>();

        public RoleContributorBuilder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public RoleContributorBuilder actionsByPermissionName(String... names) {
            permissions.addAll(Arrays.asList(names));
            return this;
        }

        public void build() {
            registry.add(String.format("role %s gets permissions %s", roleName, permissions));
        }
    }
}
