/*
 * One version-query path, under the same queryVersion open path as IUpdateURL.
 */
package com.calrevia.orangecds.biz.iface;

public interface IUpgradeURL {
    String selectMaxVersionUrl = "/cdsapp/w/queryVersion/open/selectMaxVersion.do";
}
