package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 需求进展的一个节点
 */
public class ProjectScheduleItem implements Serializable {
}
