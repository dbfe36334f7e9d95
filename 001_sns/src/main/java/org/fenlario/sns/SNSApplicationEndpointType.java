/*
 * toString returns the plain type name, and that string is what factories and rows compare.
 */
package org.fenlario.sns;

/**
 * Names an endpoint type; the name ties a create request to its factory.
 */
public class SNSApplicationEndpointType {
    private final String typeName;

    public SNSApplicationEndpointType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
