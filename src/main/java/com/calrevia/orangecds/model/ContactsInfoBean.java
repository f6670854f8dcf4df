package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 项目联系人信息
 */
public class ContactsInfoBean implements Serializable {
}
