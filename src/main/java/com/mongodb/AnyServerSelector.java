/*
 * Applies no filter: choose returns the cluster description's getAny list as it stands, and
 * toString gives a fixed label.
 */
package com.mongodb;

import java.util.List;

/**
 * Selects all servers.
 */
class AnyServerSelector implements ServerSelector {

    @Override
    public List<ServerDescription> choose(final ClusterDescription clusterDescription) {
        return clusterDescription.getAny();
    }

    @Override
    public String toString() {
        return "AnyServerSelector{}";
    }
}
