package com.melmebex.garden.interestgarden.base.baseControl;

import java.io.Serializable;

/**
 * The data of an answer that carries no fields the app reads (e.g. verification_code/send); a
 * non-null value means the request succeeded.
 */
public class BaseInfoRsp implements Serializable {
}
