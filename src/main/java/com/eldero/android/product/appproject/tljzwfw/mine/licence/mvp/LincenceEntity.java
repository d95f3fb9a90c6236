package com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp;

/**
 * One licence of the user, filled by LincencePresenter: from a "dataList" item of the list, or
 * with only the picture from the detail.
 */
public class LincenceEntity {

    private String certificateID;
    private String certificateNumber;
    private String certificateType;
    private String certificationPic;
    private String issueDate;
    private String issueDept;

    /**
     * The key the detail screen asks for.
     */
    public String getCertificateID() {
        return certificateID;
    }

    public void setCertificateID(String certificateID) {
        this.certificateID = certificateID;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * URL of the licence's picture, filled from the "file" key.
     */
    public String getCertificationPic() {
        return certificationPic;
    }

    public void setCertificationPic(String certificationPic) {
        this.certificationPic = certificationPic;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssueDept(String issueDept) {
        this.issueDept = issueDept;
    }
}
