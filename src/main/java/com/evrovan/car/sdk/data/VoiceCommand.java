package com.evrovan.car.sdk.data;

/**
 * A voice command from the car voice assistant: the recognised text, its semantic info and the
 * keyword to search for, as Gson reads them from the command's JSON.
 */
public class VoiceCommand {
    private String text;
    private String info;
    private String searchKeyword;

    public String getText() {
        return text;
    }

    public String getInfo() {
        return info;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }
}
