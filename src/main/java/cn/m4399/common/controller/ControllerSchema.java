/*
 * Lets a schema travel in a Bundle as a Serializable and report an integer code.
 */
package cn.m4399.common.controller;

import java.io.Serializable;

public interface ControllerSchema extends Serializable {

    int getSchemaCode();
}
