/*
 * Command-line entry: two arguments print a registration URL, six check a callback.
 */
package com.calmeto.agent;

/**
 * 示例：2 个参数生成注册URL，6 个参数校验回调
 * 
 */
public class AgentExample {
	public static void main(String[] args) {
		// Other argument counts do nothing.
		if (args.length == 2) {
			System.out.println(AgentService.getRegURL(args[0], args[1]));
		} else if (args.length == 6) {
			AgentService.checkCallback(args[0], args[1], args[2], args[3], args[4], args[5]);
		}
	}
}
