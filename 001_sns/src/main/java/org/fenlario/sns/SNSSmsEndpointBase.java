/*
 * SMS endpoint base whose getSelf narrows the row to SNSAliyunSmsEndpointVO; the cast throws
 * ClassCastException if self holds another row type.
 */
package org.fenlario.sns;

public abstract class SNSSmsEndpointBase extends SNSApplicationEndpointBase {
    public SNSSmsEndpointBase() {
    }

    public SNSSmsEndpointBase(SNSApplicationEndpointVO self) {
        super(self);
    }

    @Override
    public SNSAliyunSmsEndpointVO getSelf() {
        return (SNSAliyunSmsEndpointVO) self;
    }
}
