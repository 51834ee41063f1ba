package com.evlevio.smarthome.viewer.api.policy;

/**
 * Hands out the policy factory behind its interface.
 */
public final class PolicyFactoryProvider {

    private PolicyFactoryProvider() {
    }

    public static IPolicyFactory getInstance() {
        return PolicyFactory.getInstance();
    }
}
