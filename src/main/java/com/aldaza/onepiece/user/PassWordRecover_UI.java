package com.aldaza.onepiece.user;

import com.aldaza.onepiece.bug.BugActivity;

/**
 * 密码找回
 */
public class PassWordRecover_UI extends BugActivity {

}
