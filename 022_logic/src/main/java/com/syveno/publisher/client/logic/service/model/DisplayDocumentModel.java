/*
 * Mutable bean carrying a document name, a media string, a copy count and an index, with a
 * toString that prints all four fields.
 */
package com.syveno.publisher.client.logic.service.model;

public class DisplayDocumentModel {

    private String docName;
    private String media;
    private int copies;
    private int index;

    /**
     * Leaves docName and media null and copies and index zero until the setters fill them.
     */
    public DisplayDocumentModel() {
    }

    public DisplayDocumentModel(String docName, String media, int copies, int index) {
        this.docName = docName;
        this.media = media;
        this.copies = copies;
        this.index = index;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public int getCopies() {
        return copies;
    }

    /**
     * No range check is made, so zero or negative counts are stored exactly as given.
     */
    public void setCopies(int copies) {
        this.copies = copies;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "DisplayDocumentModel [docName=" + docName + ", media=" + media + ", copies=" + copies + ", index="
                + index + "]";
    }
}
