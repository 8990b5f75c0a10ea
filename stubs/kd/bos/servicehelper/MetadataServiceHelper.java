package kd.bos.servicehelper;

import kd.bos.entity.MainEntityType;

/**
 * Stand-in for the platform's metadata service: an entity type is only its name.
 */
public class MetadataServiceHelper {

    public static MainEntityType getDataEntityType(String name) {
        return new MainEntityType(name);
    }
}
