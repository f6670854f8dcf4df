package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 商机标签
 */
public class BusinessLabelModel implements Serializable {
}
