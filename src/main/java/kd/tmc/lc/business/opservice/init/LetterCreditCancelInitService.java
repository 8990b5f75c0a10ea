package kd.tmc.lc.business.opservice.init;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.common.enums.BillStatusEnum;

/**
 * Cancels initialization: each bill goes from audited back to saved.
 */
public class LetterCreditCancelInitService implements ITmcBizOppService {

    @Override
    public void process(DynamicObject[] bills) {
        // The status is set with no check; refusing a bill that is not audited is left to
        // LetterCreditCancelInitValidator.
        for (DynamicObject bill : bills) {
            bill.set("billstatus", BillStatusEnum.SAVE.getValue());
        }
    }
}
