/*
 * Stand-in written for this project for the NetEase IM (NIM) SDK, which is not served here and
 * whose cloud cannot be reached. Only the members the app calls.
 */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/**
 * A member of a team. The stand-in reports no member changes, so the app never receives one.
 */
public interface TeamMember extends Serializable {
}
