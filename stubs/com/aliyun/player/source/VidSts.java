// Stand-in for the Aliyun player SDK (not served by the registry): a VOD video id with STS credentials; turning it into a URL needs the vendor's service.
package com.aliyun.player.source;

public class VidSts {
    private String vid;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String region;

    public String getVid() { return vid; }

    public void setVid(String vid) { this.vid = vid; }

    public String getAccessKeyId() { return accessKeyId; }

    public void setAccessKeyId(String v) { accessKeyId = v; }

    public String getAccessKeySecret() { return accessKeySecret; }

    public void setAccessKeySecret(String v) { accessKeySecret = v; }

    public String getSecurityToken() { return securityToken; }

    public void setSecurityToken(String v) { securityToken = v; }

    public String getRegion() { return region; }

    public void setRegion(String region) { this.region = region; }
}
