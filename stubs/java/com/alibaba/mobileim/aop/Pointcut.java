// Stand-in for the IM SDK's Pointcut (com.alibaba.mobileim.aop): the hook an advice class is
// made for.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
