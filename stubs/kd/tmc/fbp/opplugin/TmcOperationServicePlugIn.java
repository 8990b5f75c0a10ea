package kd.tmc.fbp.opplugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * Stand-in for the treasury base's operation plug-in, with the host's part of an operation.
 */
public class TmcOperationServicePlugIn {

    public ITmcBizOppService getBizOppService() {
        return null;
    }

    public AbstractTmcBizOppValidator getBizOppValidator() {
        return null;
    }

    /** The host's part: bills without an error go through the service and are saved. */
    public List<String> executeOperation(DynamicObject[] bills) {
        List<DynamicObject> passed = new ArrayList<>(Arrays.asList(bills));
        List<String> messages = new ArrayList<>();
        AbstractTmcBizOppValidator validator = getBizOppValidator();
        if (validator != null) {
            validator.validate(bills);
            passed.removeAll(validator.getErrors().keySet());
            validator.getErrors().values().forEach(messages::addAll);
        }
        DynamicObject[] passedBills = passed.toArray(new DynamicObject[0]);
        ITmcBizOppService service = getBizOppService();
        if (service != null) {
            service.process(passedBills);
        }
        SaveServiceHelper.save(passedBills);
        return messages;
    }
}
