package kd.tmc.fbp.business.opservice;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the treasury base's operation service: the work of an operation on its bills.
 */
public interface ITmcBizOppService {

    void process(DynamicObject[] bills);
}
