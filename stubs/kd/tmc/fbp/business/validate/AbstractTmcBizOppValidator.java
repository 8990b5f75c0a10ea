package kd.tmc.fbp.business.validate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the treasury base's operation validator: keeps the errors of each failing bill.
 */
public abstract class AbstractTmcBizOppValidator {

    private final Map<DynamicObject, List<String>> errors = new LinkedHashMap<>();

    public abstract void validate(DynamicObject[] bills);

    public void addErrorMessage(DynamicObject bill, String message) {
        errors.computeIfAbsent(bill, k -> new ArrayList<>()).add(message);
    }

    public Map<DynamicObject, List<String>> getErrors() {
        return errors;
    }
}
