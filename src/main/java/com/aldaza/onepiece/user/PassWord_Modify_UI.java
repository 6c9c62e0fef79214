package com.aldaza.onepiece.user;

/**
 * 密码修改
 */
public class PassWord_Modify_UI {

}
