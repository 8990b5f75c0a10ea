package kd.tmc.fbp.common.helper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * Stand-in for the treasury base's data service: loads the saved objects themselves from the
 * in-memory store.
 */
public class TmcDataServiceHelper {

    public static DynamicObject loadSingle(String entity, QFilter[] filters) {
        return saved(entity).stream().filter(object -> Arrays.stream(filters).allMatch(filter -> filter.test(object)))
                .findFirst().orElse(null);
    }

    public static DynamicObject[] load(Object[] ids, MainEntityType type) {
        return saved(type.getName()).stream().filter(object -> Arrays.asList(ids).contains(object.getPkValue()))
                .toArray(DynamicObject[]::new);
    }

    private static List<DynamicObject> saved(String entity) {
        return SaveServiceHelper.STORE.getOrDefault(entity, Collections.emptyList());
    }
}
