/*
 * Holds a single schema code (1 login, 3 register, 4 no network) that reaches the host activity as
 * a serializable extra.
 */
package cn.m4399.operate.controller;

import cn.m4399.common.controller.ControllerSchema;

public class LoginSchema implements ControllerSchema {
    private int schema;

    public LoginSchema(int schema) {
        this.schema = schema;
    }

    @Override
    public final int getSchemaCode() {
        return schema;
    }
}
