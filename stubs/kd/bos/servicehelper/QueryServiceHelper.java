package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;

/**
 * Stand-in for the platform's query service over the in-memory store.
 */
public class QueryServiceHelper {

    /** The first match as a row of the selected fields, a referenced object as its id; or null. */
    public static DynamicObject queryOne(String entity, String selectFields, QFilter[] filters) {
        DynamicObject found = TmcDataServiceHelper.loadSingle(entity, filters);
        if (found == null) {
            return null;
        }
        DynamicObject row = new DynamicObject(entity);
        for (String field : selectFields.split(",")) {
            Object value = found.get(field.trim());
            row.set(field.trim(), value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value);
        }
        return row;
    }
}
