/*
 * Lists the supported emulations, each tied to a setting id returned by getSettingValue. defaults
 * returns a new array on each call holding eleven of the twelve constants in its own order,
 * leaving out DWF.
 */
package com.syveno.publisher.client.data.settings;

public enum Emulation {
    CALCOMP("ID_Emulation_Calcomp"),HPGL("ID_Emulation_HPGL"),HPGL2("ID_Emulation_HPGL2"),TIFF("ID_Emulation_TIFF"),
    CALS("ID_Emulation_CALS"),DWF("ID_Emulation_DWF"),PS("ID_Emulation_PS"),PDF("ID_Emulation_PDF"),ASCII("ID_Emulation_ASCII"),
    NIRS("ID_Emulation_NIRS"),JPEG("ID_Emulation_JPEG"),C4("ID_Emulation_C4");

    private String settingValue;

    public static Emulation[] defaults(){
        return new Emulation[] {CALCOMP,CALS,HPGL,HPGL2,PS, TIFF,NIRS,PDF,JPEG,C4,ASCII
        };
    }

    public String getSettingValue() {
        return settingValue;
    }

    private Emulation(String settingValue){
        this.settingValue = settingValue;
    }
}
