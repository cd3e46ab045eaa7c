/*
 * Micro-blog server address, held as a numeric IP and a domain.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMtMicroBlogAddr {
    public int     dwIp;
    public String  achDomain;

}
