package kd.tmc.fbp.opplugin.sysimport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * Stand-in for the treasury base's import plug-in, with the host's part of an import.
 */
public abstract class AbstractTmcImportPlugin {

    public abstract void validate(Map<String, Object> data);

    public abstract void afterImportData(List<Object> pkIds, List<ImportLogger.ImportLog> importLogs);

    /** The host's part: saves each accepted row as a bill; returns a message for each refused row. */
    public List<String> importData(String entityName, List<Map<String, Object>> rows) {
        List<String> refused = new ArrayList<>();
        List<Object> pkIds = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            try {
                validate(row);
            } catch (KDBizException e) {
                refused.add(row.get("billno") + ": " + e.getMessage());
                continue;
            }
            DynamicObject bill = toObject(entityName, row);
            SaveServiceHelper.save(new DynamicObject[] { bill });
            pkIds.add(bill.getPkValue());
        }
        afterImportData(pkIds, new ArrayList<>());
        return refused;
    }

    /** A nested map becomes an object and a list of maps an entry collection. */
    @SuppressWarnings("unchecked")
    private static DynamicObject toObject(String entity, Map<String, Object> values) {
        DynamicObject object = new DynamicObject(entity);
        values.forEach((name, value) -> {
            if (value instanceof List) {
                for (Object entry : (List<?>) value) {
                    object.getDynamicObjectCollection(name).add(toObject(name, (Map<String, Object>) entry));
                }
            } else {
                object.set(name, value instanceof Map ? toObject(name, (Map<String, Object>) value) : value);
            }
        });
        return object;
    }
}
