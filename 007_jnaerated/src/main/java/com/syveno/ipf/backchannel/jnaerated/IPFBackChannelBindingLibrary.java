/*
 * Declares the JNA binding to a native printer back-channel library: each method signature maps by
 * name onto a native function, and the constants are the integer codes used with them. The
 * constants come in two parallel sets: flat id_val_ and LANG_ fields, and nested interfaces with
 * readable names. Many numbers appear in both sets under different names, so one value can have
 * several names. No method takes a connection handle, so Connect and every later call share
 * whatever connection state the loaded native library keeps. The list getters fill caller-supplied
 * structure memory and report an item count through a pointer to one int.
 */
package com.syveno.ipf.backchannel.jnaerated;

import com.sun.jna.Library;
import com.sun.jna.ptr.IntByReference;

import java.nio.IntBuffer;

public interface IPFBackChannelBindingLibrary extends Library  {

    //Reason (The reason why the printer is in a particular state/substate.)
    int id_val_reasons_unknown=1;
    /**
     * Reason codes are sparse (1, 11, 14, 21, 25, 35, 37), so they cannot index an array directly.
     * Each one has the same value as a constant in the Reason interface below, for example 14 and
     * ReasonError.
     */
    int id_val_reasons_easy_trouble=11;
    int id_val_reasons_error=14;
    int id_val_reasons_successful_completion=21;
    int id_val_reasons_cancelled_by_operator=25;
    int id_val_reasons_operated_by_operator=35;
    int id_val_reasons_none=37;


    //Job state
    int id_val_job_state_unknown=0x0001;
    /**
     * Job state codes are written in hex but match the decimal JobStatus constants, for example
     * 0x000A is 10, which is JobStatusPaused. The unknown state 0x0001 has no JobStatus
     * counterpart.
     */
    int id_val_job_state_pre_processing=0x0002;
    int id_val_job_state_pending=0x0004;
    int id_val_job_state_processing=0x0005;
    int id_val_job_state_wait_executing=0x0006;
    int id_val_job_state_executing=0x0007;
    int id_val_job_state_completed=0x0009;
    int id_val_job_state_paused=0x000A;
    int id_val_job_state_pausing=0x000B;
    int id_val_job_state_interaction=0x000F;
    int id_val_job_state_wait_interaction=0x0010;
    int id_val_job_state_continuing=0x0011;
    int id_val_job_state_terminating=0x0012;
    int id_val_job_state_deleting=0x0013;
    int id_val_job_state_stored=0x0014;
    int id_val_job_state_storing=0x0017;


    //Component  state
    int id_val_component_state_unknown=0x00000001;
    /**
     * The component state codes skip 2 and 9. Their values line up with PrinterState, for example
     * 0x0000000A and PrinterStateServiceCall are both 10. PrinterStateMaintenance, which is 9, has
     * no component-state twin.
     */
    int id_val_component_state_initializing=0x00000003;
    int id_val_component_state_shutting_down=0x00000004;
    int id_val_component_state_sleeping=0x00000005;
    int id_val_component_state_idle=0x00000006;
    int id_val_component_state_executing=0x00000007;
    int id_val_component_state_interaction=0x00000008;
    int id_val_component_state_service_call=0x0000000A;


    //Color
    int id_val_color_black=1;
    /**
     * The InkTankColor interface reuses a subset of these color codes, for example 21 for both
     * matt black and InkTankColorMatBlack. Red, green, blue and the grays have no tank
     * counterpart.
     */
    int id_val_color_red=2;
    int id_val_color_green=3;
    int id_val_color_blue=4;
    int id_val_color_cyan=7;
    int id_val_color_magenta=8;
    int id_val_color_yellow=9;
    int id_val_color_light_cyan=12;
    int id_val_color_light_magenta=13;
    int id_val_color_gray_1=15;
    int id_val_color_gray_2=16;
    int id_val_color_matt_black=21;


    //Paper amount unit
    int id_val_paper_amount_unit_1_10000_square_meter=8;
    /**
     * Unit codes are only unique within their own group: 3 appears both as the ink amount unit and
     * as a paper length unit. A unit code therefore means something only together with the
     * quantity it came with.
     */
    int id_val_paper_amount_unit_1_10000_square_feet=9;


    //Ink amount unit
    int id_val_ink_amount_unit_1_1000_milliliter=3;


    //Paper length unit
    int id_val_paper_length_unit_1_10_millimeter=3;
    /**
     * These length unit codes are a different number space from the Unit interface, where 3 is
     * UnitFeetInch and 2 is UnitMeter.
     */
    int id_val_paper_length_unit_1_100_inch=7;


    //Input tray type
    int id_val_input_tray_type_roll=5;


    //Medium type
    int id_val_medium_type_01=1;
    /**
     * The values here are not in name order (39 comes before 38). Several of them also reappear
     * further down under other names: 13 equals id_val_medium_type_glossy_film and 50 equals
     * id_val_medium_type_custom. A lookup from value back to name is therefore ambiguous.
     */
    int id_val_medium_type_03=3;
    int id_val_medium_type_08=8;
    /**
     * Many of these values equal MediaType constants, for example 36 is also MediaTypeCoatedPaper
     * and 52 is MediaTypeArtPaper.
     */
    int id_val_medium_type_24=36;
    int id_val_medium_type_25=37;
    int id_val_medium_type_27=39;
    int id_val_medium_type_26=38;
    int id_val_medium_type_0D=13;
    int id_val_medium_type_28=40;
    int id_val_medium_type_2C=44;
    int id_val_medium_type_2D=45;
    int id_val_medium_type_34=52;
    int id_val_medium_type_0E=14;
    int id_val_medium_type_32=50;
    int id_val_medium_type_68=104;
    int id_val_medium_type_74=116;
    /**
     * The hex-written codes in this run match MediaType values too, for example 0x0019 is 25,
     * which is MediaTypePostCard, and 0x0029 is 41, which is MediaTypeSpecialPaper5.
     */
    int id_val_medium_type_transparency=0x0004;
    int id_val_medium_type_glossy_film=0x000D;
    int id_val_medium_type_post_card=0x0019;
    int id_val_medium_type_special_2=0x001B;
    int id_val_medium_type_special_3=0x001C;
    int id_val_medium_type_special_4=0x001D;
    int id_val_medium_type_special_5=0x0029;
    int id_val_medium_type_custom=0x0032;
    /**
     * 0xFE and 0xFF are 254 and 255, the top two values of an unsigned byte. They sit far above
     * the ordinary codes in this group.
     */
    int id_val_medium_type_not_care=0xFE;
    int id_val_medium_type_any=0xFF;
    /**
     * This extended group is its own number space. Its values overlap the plain medium type codes
     * numerically, for example 0x0001 here equals id_val_medium_type_01, so the two groups must
     * not be mixed. The 0x and 0X prefixes are equivalent in Java.
     */
    int id_val_bjp_medium_type_ex_0001=0x0001;
    int id_val_bjp_medium_type_ex_0044=0x0044;
    int id_val_bjp_medium_type_ex_0045=0X0045;
    int id_val_bjp_medium_type_ex_00CE=0X00CE;
    int id_val_bjp_medium_type_ex_0007=0x0007;
    int id_val_bjp_medium_type_ex_001E=0x001E;
    int id_val_bjp_medium_type_ex_001D=0X001D;
    int id_val_bjp_medium_type_ex_004C=0X004C;
    int id_val_bjp_medium_type_ex_001A=0x001A;
    int id_val_bjp_medium_type_ex_011C=0x011C;
    int id_val_bjp_medium_type_ex_011D=0X011D;
    int id_val_bjp_medium_type_ex_011E=0X011E;
    int id_val_bjp_medium_type_ex_011F=0X011F;
    int id_val_bjp_medium_type_ex_0057=0x0057;
    int id_val_bjp_medium_type_ex_011B=0X011B;
    int id_val_bjp_medium_type_ex_00CC=0X00CC;
    int id_val_bjp_medium_type_ex_0129=0x0129;
    int id_val_bjp_medium_type_ex_0021=0x0021;
    int id_val_bjp_medium_type_ex_005B=0X005B;
    int id_val_bjp_medium_type_ex_0023=0X0023;
    int id_val_bjp_medium_type_ex_0039=0x0039;
    int id_val_bjp_medium_type_ex_003A=0x003A;
    int id_val_bjp_medium_type_ex_003B=0X003B;
    int id_val_bjp_medium_type_ex_003C=0X003C;
    int id_val_bjp_medium_type_ex_0063=0X0063;
    int id_val_bjp_medium_type_ex_004D=0x004D;
    int id_val_bjp_medium_type_ex_0042=0X0042;
    /**
     * From here on, values exceed 0xFF (0x0100 is 256), so this group needs at least 16 bits and
     * cannot be held in a single byte.
     */
    int id_val_bjp_medium_type_ex_0100=0x0100;
    int id_val_bjp_medium_type_ex_00F8=0X00F8;
    int id_val_bjp_medium_type_ex_0024=0x0024;
    int id_val_bjp_medium_type_ex_0025=0X0025;
    int id_val_bjp_medium_type_ex_0122=0X0122;
    int id_val_bjp_medium_type_ex_0046=0X0046;
    int id_val_bjp_medium_type_ex_005E=0X005E;
    int id_val_bjp_medium_type_ex_005D=0X005D;
    int id_val_bjp_medium_type_ex_0102=0X0102;
    int id_val_bjp_medium_type_ex_0103=0X0103;
    int id_val_bjp_medium_type_ex_002B=0X002B;
    int id_val_bjp_medium_type_ex_003F=0X003F;
    int id_val_bjp_medium_type_ex_0040=0X0040;
    int id_val_bjp_medium_type_ex_0060=0X0060;
    int id_val_bjp_medium_type_ex_005F=0X005F;
    int id_val_bjp_medium_type_ex_0061=0X0061;
    int id_val_bjp_medium_type_ex_003D=0X003D;
    int id_val_bjp_medium_type_ex_0043=0X0043;
    int id_val_bjp_medium_type_ex_00CA=0X00CA;
    int id_val_bjp_medium_type_ex_0048=0x0048;
    int id_val_bjp_medium_type_ex_0049=0x0049;
    int id_val_bjp_medium_type_ex_010D=0X010D;
    int id_val_bjp_medium_type_ex_010E=0X010E;
    int id_val_bjp_medium_type_ex_00F6=0X00F6;
    int id_val_bjp_medium_type_ex_0111=0x0111;
    int id_val_bjp_medium_type_ex_00D2=0x00D2;
    int id_val_bjp_medium_type_ex_00F7=0X00F7;
    int id_val_bjp_medium_type_ex_00F9=0X00F9;
    int id_val_bjp_medium_type_ex_00FA=0X00FA;
    int id_val_bjp_medium_type_ex_00FB=0X00FB;
    int id_val_bjp_medium_type_ex_00FC=0X00FC;
    int id_val_bjp_medium_type_ex_0110=0X0110;
    int id_val_bjp_medium_type_ex_0114=0X0114;
    int id_val_bjp_medium_type_ex_0115=0X0115;
    int id_val_bjp_medium_type_ex_0116=0x0116;
    int id_val_bjp_medium_type_ex_0117=0X0117;
    int id_val_bjp_medium_type_ex_0118=0x0118;
    int id_val_bjp_medium_type_ex_00D3=0x00D3;
    int id_val_bjp_medium_type_ex_00FD=0X00FD;
    int id_val_bjp_medium_type_ex_0105=0x0105;
    int id_val_bjp_medium_type_ex_0104=0X0104;
    int id_val_bjp_medium_type_ex_00F4=0X00F4;
    int id_val_bjp_medium_type_ex_00F5=0X00F5;
    int id_val_bjp_medium_type_ex_00D5=0x00D5;
    int id_val_bjp_medium_type_ex_00D6=0x00D6;
    int id_val_bjp_medium_type_ex_00D7=0x00D7;
    int id_val_bjp_medium_type_ex_00F1=0X00F1;
    int id_val_bjp_medium_type_ex_00F2=0X00F2;
    int id_val_bjp_medium_type_ex_00DB=0x00DB;
    int id_val_bjp_medium_type_ex_00F0=0X00F0;
    int id_val_bjp_medium_type_ex_0119=0X0119;
    int id_val_bjp_medium_type_ex_011A=0X011A;
    int id_val_bjp_medium_type_ex_010A=0x010A;
    int id_val_bjp_medium_type_ex_010B=0x010B;
    int id_val_bjp_medium_type_ex_010C=0X010C;
    int id_val_bjp_medium_type_ex_00F3=0X00F3;
    int id_val_bjp_medium_type_ex_00E2=0X00E2;
    int id_val_bjp_medium_type_ex_00E3=0X00E3;
    int id_val_bjp_medium_type_ex_00DE=0x00DE;
    int id_val_bjp_medium_type_ex_00E0=0x00E0;
    int id_val_bjp_medium_type_ex_00E5=0X00E5;
    int id_val_bjp_medium_type_ex_00E6=0X00E6;
    int id_val_bjp_medium_type_ex_00E7=0X00E7;
    int id_val_bjp_medium_type_ex_00E9=0X00E9;
    int id_val_bjp_medium_type_ex_002D=0X002D;
    int id_val_bjp_medium_type_ex_002E=0X002E;
    int id_val_bjp_medium_type_ex_002F=0X002F;
    int id_val_bjp_medium_type_ex_0030=0x0030;
    int id_val_bjp_medium_type_ex_0031=0X0031;
    int id_val_bjp_medium_type_ex_0032=0X0032;
    int id_val_bjp_medium_type_ex_0033=0x0033;
    int id_val_bjp_medium_type_ex_0034=0x0034;
    int id_val_bjp_medium_type_ex_0035=0x0035;
    int id_val_bjp_medium_type_ex_0036=0X0036;
    int id_val_bjp_medium_type_ex_012F=0X012F;
    int id_val_bjp_medium_type_ex_012A=0X012A;
    int id_val_bjp_medium_type_ex_012B=0X012B;
    int id_val_bjp_medium_type_ex_0131=0X0131;
    int id_val_bjp_medium_type_ex_0124=0X0124;
    int id_val_bjp_medium_type_ex_0125=0X0125;
    int id_val_bjp_medium_type_ex_0128=0X0128;
    int id_val_bjp_medium_type_ex_0120=0X0120;
    int id_val_bjp_medium_type_ex_0137=0X0137;
    int id_val_bjp_medium_type_ex_0138=0X0138;
    int id_val_bjp_medium_type_ex_0139=0X0139;
    int id_val_bjp_medium_type_ex_013A=0X013A;
    int id_val_bjp_medium_type_ex_013B=0x013B;
    int id_val_bjp_medium_type_ex_013C=0X013C;
    int id_val_bjp_medium_type_ex_013F=0x013F;
    int id_val_bjp_medium_type_ex_0141=0X0141;
    int id_val_bjp_medium_type_ex_0142=0X0142;
    int id_val_bjp_medium_type_ex_0144=0X0144;
    int id_val_bjp_medium_type_ex_0145=0x0145;
    int id_val_bjp_medium_type_ex_0149=0X0149;
    int id_val_bjp_medium_type_ex_014A=0X014A;
    int id_val_bjp_medium_type_ex_014B=0X014B;
    int id_val_bjp_medium_type_ex_014C=0x014C;
    int id_val_bjp_medium_type_ex_014D=0X014D;
    int id_val_bjp_medium_type_ex_014E=0X014E;
    int id_val_bjp_medium_type_ex_0153=0X0153;
    int id_val_bjp_medium_type_ex_0154=0X0154;
    int id_val_bjp_medium_type_ex_0155=0X0155;
    int id_val_bjp_medium_type_ex_0156=0X0156;
    int id_val_bjp_medium_type_ex_0157=0X0157;
    int id_val_bjp_medium_type_ex_0158=0X0158;
    int id_val_bjp_medium_type_ex_0159=0X0159;
    int id_val_bjp_medium_type_ex_015A=0X015A;
    int id_val_bjp_medium_type_ex_015C=0X015C;
    int id_val_bjp_medium_type_ex_015D=0X015D;
    int id_val_bjp_medium_type_ex_015E=0X015E;
    int id_val_bjp_medium_type_ex_015F=0X015F;
    int id_val_bjp_medium_type_ex_0160=0X0160;


    //Medium size
    int id_val_medium_size_unknown=0x0000;
    /**
     * 0 means unknown here. The MediaSize interface repeats these codes in decimal, for example
     * 0x000D for na_letter is 13, the value of MediaSize.Letter8dot5x11.
     */
    int id_val_medium_size_iso_a3=0x0001;
    int id_val_medium_size_iso_a4=0x0002;
    int id_val_medium_size_iso_a5=0x0003;
    int id_val_medium_size_jis_b4=0X0006;
    int id_val_medium_size_jis_b5=0x0007;
    int id_val_medium_size_executive=0X000A;
    int id_val_medium_size_ledger=0X000B;
    int id_val_medium_size_na_legal=0x000C;
    int id_val_medium_size_na_letter=0x000D;
    int id_val_medium_size_hagaki=0X000E;
    /**
     * 0x0013 is 19, the same value as MediaSize.CustomSize.
     */
    int id_val_medium_size_user_paper=0x0013;
    int id_val_medium_size_iso_a0=0x001E;
    int id_val_medium_size_iso_a1=0x001F;
    int id_val_medium_size_iso_a2=0x0020;
    int id_val_medium_size_iso_b0=0x0021;
    int id_val_medium_size_iso_b1=0x0022;
    int id_val_medium_size_iso_b2=0X0023;
    int id_val_medium_size_iso_b3=0x0024;
    int id_val_medium_size_iso_b4=0X0025;
    int id_val_medium_size_iso_b5=0x0026;
    int id_val_medium_size_iso_c0=0X0029;
    int id_val_medium_size_iso_c1=0x002A;
    int id_val_medium_size_iso_c2=0X002B;
    int id_val_medium_size_iso_c3=0x002C;
    int id_val_medium_size_iso_c4=0x002D;
    int id_val_medium_size_jis_b0=0X0031;
    int id_val_medium_size_jis_b1=0x0032;
    int id_val_medium_size_jis_b2=0x0033;
    int id_val_medium_size_jis_b3=0x0034;
    int id_val_medium_size_a3_full_bleed=0x0035;
    int id_val_medium_size_a3_plus=0x0047;
    int id_val_medium_size_photo_l=0x0048;
    int id_val_medium_size_photo_2l=0x0049;
    /**
     * The inch-named sizes run from 0x0065 (101), and several of them share a value with
     * differently named MediaSize constants, for example 0x0066 is 102, which is ARCH_B.
     */
    int id_val_medium_size_inch10x8=0X0065;
    int id_val_medium_size_inch12x18=0X0066;
    int id_val_medium_size_inch17x22=0x0067;
    int id_val_medium_size_inch18x24=0X0068;
    int id_val_medium_size_inch9x12=0x0069;
    int id_val_medium_size_inch24x36=0x006A;
    int id_val_medium_size_inch30x42=0X006B;
    int id_val_medium_size_inch26x38=0X006C;
    int id_val_medium_size_inch27x39=0x006D;
    int id_val_medium_size_inch36x48=0x006E;
    int id_val_medium_size_inch13x19=0X006F;
    int id_val_medium_size_inch22x34=0x0070;
    int id_val_medium_size_inch34x44=0X0071;
    int id_val_medium_size_inch28x40=0X0072;
    int id_val_medium_size_inch20x30=0x0073;
    int id_val_medium_size_inch30x40=0X0074;
    int id_val_medium_size_inch13x22=0X0075;
    int id_val_medium_size_inch42x60=0x0076;
    int id_val_medium_size_inch44x62=0x0077;
    int id_val_medium_size_inch13x17=0x0078;
    int id_val_medium_size_inch14x14=0X0079;
    int id_val_medium_size_inch14x17=0x007A;
    int id_val_medium_size_inch10x12=0X007B;
    int id_val_medium_size_inch11x14=0x007C;
    int id_val_medium_size_inch18x22=0x007D;
    int id_val_medium_size_inch20x24=0x007E;
    int id_val_medium_size_inch16x20=0x007F;
    int id_val_medium_size_inch10x15=0x0080;
    int id_val_medium_size_inch10x20=0x0081;
    int id_val_medium_size_inch12x16=0x0082;
    int id_val_medium_size_inch50x70=0x0083;
    int id_val_medium_size_inch54x76=0x0084;
    int id_val_medium_size_inch60x84=0x0085;
    int id_val_medium_size_300x900mm=0x0086;
    int id_val_medium_size_inch17x24=0x0087;
    /**
     * 0xFFFE is 65534. id_val_roll_width_other uses the same number in another group, so the group
     * decides its meaning.
     */
    int id_val_medium_size_not_care=0xFFFE;


    //Recording Media Condition / Roll width
    int id_val_roll_width_8inch=0x0001;
    /**
     * Roll width values are sequential indexes from 0x0001 to 0x001A, not widths:
     * id_val_roll_width_24inch is 7. Any arithmetic on the actual width must map the code first.
     */
    int id_val_roll_width_10inch=0X0002;
    int id_val_roll_width_14inch=0X0003;
    int id_val_roll_width_16inch=0x0004;
    int id_val_roll_width_17inch=0x0005;
    int id_val_roll_width_20inch=0X0006;
    int id_val_roll_width_24inch=0X0007;
    int id_val_roll_width_30inch=0x0008;
    int id_val_roll_width_36inch=0X0009;
    int id_val_roll_width_42inch=0x000A;
    int id_val_roll_width_43inch=0X000B;
    int id_val_roll_width_44inch=0X000C;
    int id_val_roll_width_50inch=0x000D;
    int id_val_roll_width_54inch=0X000E;
    int id_val_roll_width_59inch=0x000F;
    int id_val_roll_width_60inch=0X0010;
    int id_val_roll_width_iso_a0_a1=0x0011;
    int id_val_roll_width_iso_a1_a2=0x0012;
    int id_val_roll_width_iso_a2_a3=0x0013;
    int id_val_roll_width_iso_a3_a4=0x0014;
    int id_val_roll_width_jis_b0_b1=0x0015;
    int id_val_roll_width_jis_b1_b2=0x0016;
    int id_val_roll_width_jis_b2_b3=0x0017;
    int id_val_roll_width_jis_b4=0x0018;
    int id_val_roll_width_300mm=0x0019;
    int id_val_roll_width_a3_plus=0x001A;
    /**
     * 0xFFFE and 0xFFFF lie outside the 1 to 26 index range, so they can be told apart from a real
     * roll width with a simple range check.
     */
    int id_val_roll_width_other=0xFFFE;
    int id_val_roll_width_none=0xFFFF;


    //Job complete status.
    int id_val_job_complete_success=0x0001;
    /**
     * These codes equal the JobCompletionState constants. 0x0014 is 20, the value of
     * JobCompletionStateErrorScriptData.
     */
    int id_val_job_complete_error=0x0003;
    int id_val_job_complete_cancelled=0x0006;
    int id_val_job_complete_error_script_data=0x0014;


    //Job log setting.
    int id_val_bjp_job_log_setting_on=0x01;
    /**
     * On is 1 and off is 2, so a zero field matches neither constant rather than reading as off.
     * The administrator password and authentication pairs below follow the same 1/2 pattern.
     */
    int id_val_bjp_job_log_setting_off=0x02;


    //administrator password setting
    int id_val_bjp_administrator_password_on=0x01;
    int id_val_bjp_administrator_password_off=0x02;


    //administrator authentication result
    int id_val_bjp_administrator_authentication_success=0x01;
    int id_val_bjp_administrator_authentication_failed=0x02;

    /**
     * Unlike the codes around it, this value, 80, is a size limit rather than an identifier.
     */
    int MEDIANAME_MAXSIZE=80;


    //Languages

    int LANG_CHINESE=4;
    /**
     * These language codes are listed again with identical values in the Language interface, for
     * example 9 for both LANG_ENGLISH and Language.English.
     */
    int LANG_ENGLISH=9;
    int LANG_FRENCH=12;
    int LANG_GERMAN=7;
    int LANG_ITALIAN=16;
    int LANG_JAPANESE=17;
    int LANG_KOREAN=18;
    int LANG_PORTUGUESE=22;
    int LANG_RUSSIAN=25;
    int LANG_SPANISH=10;

    /**
     * Constants in nested interfaces are implicitly public static final and are reached as
     * IPFBackChannelBindingLibrary.InkTankColor.InkTankColorCyan and so on. Every value here also
     * exists among the id_val_color codes.
     */
    interface InkTankColor {

        int InkTankColorCyan=7;
        int InkTankColorMagenta=8;
        int InkTankColorYellow=9;
        int InkTankColorBlack=1;
        int InkTankColorMatBlack=21;
        int InkTankColorLightcyan=12;
        int InkTankColorLightmagenta=13;
    }


    interface JobCompletionState {

        int JobCompletionStateSuccess=1;
        int JobCompletionStateError=3;
        int JobCompletionStateCancelled=6;
        int JobCompletionStateErrorScriptData=20;
    }


    /**
     * Unicode_UCS2 is 1000, far outside the small values of the 8-bit encodings. UCS-2 text uses
     * two bytes per character, so byte counts for job strings depend on which code is in effect.
     */
    interface JobInfoStringEncoding {

        int ASCII=3;
        int Shift_JIS=17;
        int WestEuropean_8bitLatinChars=4;
        int EastEuropean_8bitLatinChars=5;
        int Unicode_UCS2=1000;
    }


    /**
     * The same numbers as the hex id_val_job_state codes, written in decimal.
     */
    interface JobStatus {

        int JobStatusPreprocessing=2;
        int JobStatusPending=4;
        int JobStatusProcessing=5;
        int JobStatusWaitExecuting=6;
        int JobStatusExecuting=7;
        int JobStatusCompleted=9;
        int JobStatusPaused=10;
        int JobStatusPausing=11;
        int JobStatusInteraction=15;
        int JobStatusWaitInteraction=16;
        int JobStatusContinuing=17;
        int JobStatusTerminating=18;
        int JobStatusDeleting=19;
        int JobStatusStored=20;
        int JobStatusStoring=23;
    }


    interface Language {

        int Japanese=17;
        int English=9;
        int French=12;
        int Italian=16;
        int German=7;
        int Spanish=10;
        int Chinese=4;
        int Korean=18;
        int Russian=25;
        int Portuguese=22;
    }


    /**
     * ISO_A2plus is 135, the same number as id_val_medium_size_inch17x24 (0x0087). The readable
     * names in this interface do not always match the names of the flat codes with equal values.
     */
    interface MediaSize {

        int MediaSizeUnknown=0;
        int ISO_A4=2;
        int ISO_A3=1;
        int ISO_A3plus=71;
        int ISO_A2=32;
        int ISO_A2plus=135;
        int ISO_A1=31;
        int ISO_A0=30;
        int ISO_B4=37;
        int ISO_B3=36;
        int ISO_B2=35;
        int ISO_B1=34;
        int ISO_B0=33;
        int DIN_C4=45;
        int DIN_C3=44;
        int DIN_C2=43;
        int DIN_C1=42;
        int DIN_C0=41;
        int JIS_B4=6;
        int JIS_B3=52;
        int JIS_B2=51;
        int JIS_B1=50;
        int JIS_B0=49;
        int Letter8dot5x11=13;
        int Legal8dot5x14=12;
        int Ledger11x17=11;
        int ANSI_Bplus=111;
        int ANSI_C=103;
        int ANSI_D=112;
        int ANSI_E=113;
        int ANSI_F=114;
        int ARCH_A=105;
        int ARCH_B=102;
        int ARCH_C=104;
        int ARCH_D=106;
        int ARCH_E1=107;
        int ARCH_E2=108;
        int ARCH_E3=109;
        int ARCH_E=110;
        int Poster20x30=115;
        int Poster30x40=116;
        int MediaSize42x60=118;
        int MediaSize44x62=119;
        int Poster50x70=131;
        int Poster54x76=132;
        int Poster60x84=133;
        int Poster300x900=134;
        int MediaSize10x8=101;
        int MediaSize10x12=123;
        int MediaSize10x15=128;
        int MediaSize12x16=130;
        int MediaSize14x17=122;
        int MediaSize16x20=127;
        int MediaSize18x22=125;
        int MediaSize20x24=126;
        int MediaSize13x22=117;
        int CustomSize=19;
    }


    interface MediaType {

        int MediaTypeUnknown=1;
        int MediaTypePlainPaper=3;
        int MediaTypePasteBoard1=8;
        int MediaTypeCoatedPaper=36;
        int MediaTypeHeavyCoatedPaper=37;
        int MediaTypeGlossyPaper=39;
        int MediaTypeSemiGlossyPaper=38;
        int MediaTypeGlossyFilm=13;
        int MediaTypeBPF=40;
        int MediaTypeMatteFilm=44;
        int MediaTypeCloth=45;
        int MediaTypeArtPaper=52;
        int MediaTypeTransparency=4;
        int MediaTypePostCard=25;
        int MediaTypeSpecialPaper1=14;
        int MediaTypeSpecialPaper2=27;
        int MediaTypeSpecialPaper3=28;
        int MediaTypeSpecialPaper4=29;
        int MediaTypeSpecialPaper5=41;
    }


    /**
     * This set has PrinterStateMaintenance (9), which the id_val_component_state codes lack.
     */
    interface PrinterState {

        int PrinterStateUnknown=1;
        int PrinterStateInitializing=3;
        int PrinterStateShuttingDown=4;
        int PrinterStateSleeping=5;
        int PrinterStateIdle=6;
        int PrinterStateProcessing=7;
        int PrinterStateUserInteraction=8;
        int PrinterStateMaintenance=9;
        int PrinterStateServiceCall=10;
    }


    /**
     * ReasonCancelledBySystem (85) has no flat id_val_reasons counterpart.
     */
    interface Reason {

        int ReasonNone=37;
        int ReasonUnknown=1;
        int ReasonError=14;
        int ReasonEasyTrouble=11;
        int ReasonOperatedByOperator=35;
        int ReasonSuccessfullyCompleted=21;
        int ReasonCancelledByOperator=25;
        int ReasonCancelledBySystem=85;
    }


    interface TrayType {

        int TrayTypeCasset=2;
        int TrayTypeManual=4;
        int TrayTypeRoll=5;
    }


    /**
     * These unit codes overlap the flat unit codes numerically (3 is in both) but carry other
     * names, so the two sets cannot be mixed.
     */
    interface Unit {

        int UnitUndefined=0;
        int UnitMeter=2;
        int UnitFeetInch=3;
    }

    /**
     * address is passed by value, so the native function gets a copy of the IPAddress structure.
     * connectionInfo is passed as a pointer the native side can read and write, and JNA copies its
     * memory back into the Java fields after the call.
     */
    int Connect(IPAddress.ByValue address, PrinterConnectionInfo connectionInfo);

    /**
     * Returns nothing, so the caller gets no indication of whether closing succeeded.
     */
    void CloseConnection();

    int GetPrinterStateAndReason(PrinterStateAndReason state);

    /**
     * With JNA's default name mapping, this overload and the IntBuffer one call the same native
     * function. Both pass an int pointer and differ only in how Java holds the count.
     */
    @Deprecated //See GetRollInfo(RollInfo,IntBuffer) for details
    int GetRollInfo(RollInfo buff, IntByReference numberOfResultItems);

    /**
     * buff is passed as a pointer to the structure's native memory, so any further items the
     * library writes need contiguous space after it. numberOfResultItems is a pointer to one int
     * through which the native side can write the item count.
     */
    int GetRollInfo(RollInfo buff, IntBuffer numberOfResultItems);

    @Deprecated //See GetPaperAmount(PaperAmount,IntBuffer) for details
    int GetPaperAmount(PaperAmount buff, IntByReference numberOfResultItems);

    int GetPaperAmount(PaperAmount buff, IntBuffer numberOfResultItems);

    @Deprecated //See GetTankAmount(InkTankRemain,IntBuffer) for details
    int GetTankAmount(InkTankRemain buff, IntByReference numberOfResultItems);

    int GetTankAmount(InkTankRemain buff, IntBuffer numberOfResultItems);

    @Deprecated //See GetJobList(Job,IntBuffer) for details
    int GetJobList(Job buff, IntByReference numberOfResultItems);

    /**
     * GetJobList and GetJobLog share one signature, filling the same Job structure type, so a
     * caller can reuse one buffer type for both.
     */
    int GetJobList(Job buff, IntBuffer numberOfResultItems);

    @Deprecated //See GetJobLog(Job,IntBuffer) for details
    int GetJobLog(Job buff, IntByReference numberOfResultItems);

    int GetJobLog(Job buff, IntBuffer numberOfResultItems);

    int SetPrinterOnline();

    int SetPrinterOffline();

    /**
     * Takes a plain int identifier. Nothing in this binding ties it to the Job structures, so the
     * caller must supply a value the native side recognises.
     */
    int ControlJobCancel(int jobID);

    int GetPrinterInformations(PrinterInformation info);

    @Deprecated //See GetMediaInformations(int,MediaInformation,IntBuffer) for details
    int GetMediaInformations(int inputTrayTNF, MediaInformation mediaInfos, IntByReference numberOfResultItems);

    /**
     * inputTrayTNF is an int passed through unchanged. As with the other getters, mediaInfos is
     * filled through a pointer and the count comes back through the IntBuffer.
     */
    int GetMediaInformations(int inputTrayTNF, MediaInformation mediaInfos, IntBuffer numberOfResultItems);

    /**
     * The only method here that releases anything, and it takes the same MediaInformation type
     * that GetMediaInformations fills.
     */
    void freeMediaInformations(MediaInformation mediaInfos);

}
