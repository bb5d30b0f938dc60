// Stand-in for the WiEngine engine (no engine here): a public method of a target, by name, with
// its arguments; "btn_onClick(int)" names btn_onClick.
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String name;
	private final Object[] args;

	public TargetSelector(Object target, String method, Object[] args) {
		this.target = target;
		this.name = method.split("\\(")[0];
		this.args = args == null ? new Object[0] : args;
	}

	public void invoke() {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				try {
					m.invoke(target, args);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
				return;
			}
		}
		throw new IllegalArgumentException("no public method " + name);
	}
}
