/*
 * Tests AgentService with hmac values computed separately: the registration URL format and which
 * callbacks checkCallback accepts or rejects.
 */
package com.calmeto.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * hmac 由 openssl 另行算出，密钥 testkey
 * 
 */
public class AgentServiceTest {
	private static final String GOOD = "ffd592633450a174366faf118c6f232b";

	@Test
	public void regURL() {
		// Parameter values are percent-encoded, so '+' becomes %2B, and hmac comes last.
		assertEquals("http://localhost:8080/agent/register?p0_Cmd=AgentRegister&p1_MerId=10001"
				+ "&p2_SubordinatesId=sub%2B1&p3_NotifyUrl=http%3A%2F%2Flocalhost%2Fnotify%3Fa%3D1%26b%3D2"
				+ "&hmac=034cfa7e8ae20eba22671a47b3b473c7",
				AgentService.getRegURL("sub+1", "http://localhost/notify?a=1&b=2"));
	}

	@Test
	public void callbackPasses() {
		AgentService.checkCallback("AgentRegister", "1", "C001", "Shop", "2026-12-16", GOOD);
	}

	/**
	 * Returns the message of the exception a rejected callback must throw.
	 */
	private static String refusal(String code, String name, String hmac) {
		return assertThrows(RuntimeException.class,
				() -> AgentService.checkCallback("AgentRegister", code, "C001", name, "2026-12-16", hmac)).getMessage();
	}

	@Test
	public void callbackRefuses() {
		assertEquals("Register fail!", refusal("0", "Shop", GOOD));
		// Changing the name with the old hmac gives a mismatch; the message echoes the received
		// hmac.
		assertEquals("Hmac error!recv hmac[" + GOOD + "]", refusal("1", "Shop2", GOOD));
		assertEquals("Hmac error!recv hmac[null]", refusal("1", "Shop", null));
	}
}
