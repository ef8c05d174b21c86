package unnamed;

/**
 * A temporary Aliyun STS credential for the drive's OSS bucket.
 */
public class StsCredential {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
}
