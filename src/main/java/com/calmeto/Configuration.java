/*
 * Loads config.properties from the classpath root once, at class initialization, and serves its
 * values through one shared instance.
 */
package com.calmeto;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 商户配置，读取 classpath 中的 config.properties
 * 
 */
public class Configuration {
	private static final Configuration instance = new Configuration();
	private final Properties props = new Properties();

	private Configuration() {
		try (InputStream in = Configuration.class.getResourceAsStream("/config.properties")) {
			props.load(in);
		} catch (IOException e) {
			// A read failure surfaces as a class initialization error on first use.
			throw new RuntimeException(e);
		}
	}

	public static Configuration getInstance() {
		return instance;
	}

	public String getValue(String key) {
		return props.getProperty(key);
	}
}
