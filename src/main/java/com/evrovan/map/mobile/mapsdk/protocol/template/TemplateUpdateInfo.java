package com.evrovan.map.mobile.mapsdk.protocol.template;

/**
 * A template the server has a newer file of: besides type and version, the file's name, size and
 * address, and whether it must be updated.
 */
public class TemplateUpdateInfo extends TemplateUploadInfo {
    private static final long serialVersionUID = 1L;

    private String name;
    private long size;
    private boolean update;
    private String url;

    public TemplateUpdateInfo(int version, TemplateType type, boolean subPackage) {
        super(version, type, subPackage);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
