/*
 * Builds a signed agent registration request URL and checks the signed callback that answers it,
 * both keyed by merchant settings read from configuration at class load. getRegURL signs the
 * command, merchant ID, subordinate ID and notify URL, then appends them as query parameters.
 * checkCallback rejects any non-success code before recomputing the HMAC over the callback fields.
 */
package com.calmeto.agent;

import com.calmeto.Configuration;
import com.calmeto.DigestUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 代理商注册
 * 
 */
public class AgentService {
	private static String regCmd = "AgentRegister";	//接口命令
	private static String merchantID=Configuration.getInstance().getValue("merchantID");
	private static String keyValue=Configuration.getInstance().getValue("keyValue");
	private static String reqURL = Configuration.getInstance().getValue("agentRegURL");

	private static Log log=LogFactory.getLog("AgentService.class");
	
	
	/**
	 * 组装注册商户请求URL
	 */
	public static String getRegURL(
			String p2_SubordinatesId,		//商户标识
			String p3_NotifyUrl			//回调	
			){						
		String hmac = "";		
		// Changing the order of the array elements changes the resulting hmac.
		hmac = DigestUtil.getHmac(new String[]{regCmd,merchantID,p2_SubordinatesId,p3_NotifyUrl},keyValue);//注册服务hmac
		
		// Values are URL-encoded; the hmac stays over the raw strings.
		String totalRegURL=reqURL
		        +"?p0_Cmd="+regCmd
				+"&p1_MerId="+merchantID
				+"&p2_SubordinatesId="+URLEncoder.encode(p2_SubordinatesId, StandardCharsets.UTF_8)
				+"&p3_NotifyUrl="+URLEncoder.encode(p3_NotifyUrl, StandardCharsets.UTF_8)
				
				+"&hmac="+hmac;

		return totalRegURL;	
	}	
	
	/**
	 * 校验注册回调结果，失败时抛出异常
	 */
	public static void checkCallback(String r0_Cmd, String r1_Code, String r2_CustomerNumber,String r3_CustomerName,String r4_Date,
			String hmac) {		
		
		// Only code "1" counts as success; any other code fails without the hmac being checked.
		if(!r1_Code.equals("1")){
			String errMsg="Register fail!";
			log.error(errMsg);
			throw new RuntimeException(errMsg);
		}
		
		String newHmac = "";
		newHmac = DigestUtil.getHmac(new String[] { r0_Cmd, r1_Code,
				r2_CustomerNumber, r3_CustomerName, r4_Date }, keyValue);//校验结果hmac	
		
		// A null hmac fails here instead of throwing; isEqual compares the full byte arrays.
		if (hmac == null || !MessageDigest.isEqual(newHmac.getBytes(), hmac.getBytes())) {
			String errMsg = "Hmac error!recv hmac[" + hmac + "]";
			log.error(errMsg);
			throw new RuntimeException(errMsg);
		}
		
		log.info(r3_CustomerName+"["+r2_CustomerNumber+"] register success!Register date["+r4_Date+"].");
	}
}
