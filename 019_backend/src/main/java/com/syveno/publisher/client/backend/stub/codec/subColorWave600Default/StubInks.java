/*
 * Describes four ink supplies for the stub printer, one per colorant. Each is an anonymous
 * InkStatus that wraps an anonymous Ink and InkColor whose getters return constants. getStubInkSet
 * returns them in cyan, magenta, yellow, black order in a new array. Each getInk and getColor call
 * also builds a new object, so two calls never return the same instance (== is false) and nothing
 * is shared or changed.
 */
package com.syveno.publisher.client.backend.stub.codec.subColorWave600Default;

import com.syveno.publisher.client.data.feedback.Colorant;
import com.syveno.publisher.client.data.feedback.Ink;
import com.syveno.publisher.client.data.feedback.InkColor;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.InkType;

public class StubInks {
    /**
     * Levels are cyan 10, magenta 50, yellow 80 and black 25. All four inks report the same
     * InkType and an id of "marker-supply-" followed by the colour name in lower case.
     */
    public static InkStatus[] getStubInkSet() {
        return new InkStatus[] {
            getCyanInk(),
            getMagentaInk(),
            getYellowInk(),
            getBlackInk()
        } ;
    }

    /**
     * Cyan supply, placed first in the array; its level of 10 is the lowest of the four.
     */
    private static InkStatus getCyanInk() {
        return new InkStatus(){

            @Override
            public Ink getInk() {
                return new Ink() {

                    @Override
                    public InkColor getColor() {
                        // Each colour channel here is either 0 or 255 and alpha is 255. Cyan is
                        // red 0, green 255, blue 255, so full green and blue with no red.
                        return new InkColor() {

                            @Override
                            public int getAlpha() {
                                return 255;
                            }

                            @Override
                            public int getBlue() {
                                return 255;
                            }

                            @Override
                            public int getGreen() {
                                return 255;
                            }

                            @Override
                            public int getRed() {
                                return 0;
                            }
                        };
                    }

                    @Override
                    public String getName() {
                        return "Cyan";
                    }

                    @Override
                    public String getId() {
                        return "marker-supply-cyan";
                    }

                    @Override
                    public InkType getType() {
                        return InkType.CrystalPoint ;
                    }

                    @Override
                    public Colorant getColorant() {
                        return Colorant.Cyan ;
                    }
                };
            }

            @Override
            public int getLevel() {
                return 10 ;
            }

        };
    }

    /**
     * Defined second in the file but placed third in getStubInkSet; the order of the methods in
     * the file does not decide the array order.
     */
    private static InkStatus getYellowInk() {
        return new InkStatus(){

            @Override
            public Ink getInk() {
                return new Ink() {

                    @Override
                    public InkColor getColor() {
                        // Yellow is red 255, green 255, blue 0, so full red and green with no
                        // blue.
                        return new InkColor() {

                            @Override
                            public int getAlpha() {
                                return 255;
                            }

                            @Override
                            public int getBlue() {
                                return 0;
                            }

                            @Override
                            public int getGreen() {
                                return 255;
                            }

                            @Override
                            public int getRed() {
                                return 255;
                            }
                        };
                    }

                    @Override
                    public String getName() {
                        return "Yellow";
                    }

                    @Override
                    public String getId() {
                        return "marker-supply-yellow";
                    }

                    @Override
                    public InkType getType() {
                        return InkType.CrystalPoint ;
                    }

                    @Override
                    public Colorant getColorant() {
                        return Colorant.Yellow ;
                    }
                };
            }

            // 80 is the highest level of the four inks.
            @Override
            public int getLevel() {
                return 80 ;
            }

        };
    }

    /**
     * Black supply, placed last in the array, with level 25.
     */
    private static InkStatus getBlackInk() {
        return new InkStatus(){

            @Override
            public Ink getInk() {
                return new Ink() {

                    @Override
                    public InkColor getColor() {
                        // Black has all three colour channels at 0; alpha stays 255 as in the
                        // other inks.
                        return new InkColor() {

                            @Override
                            public int getAlpha() {
                                return 255;
                            }

                            @Override
                            public int getBlue() {
                                return 0;
                            }

                            @Override
                            public int getGreen() {
                                return 0;
                            }

                            @Override
                            public int getRed() {
                                return 0;
                            }
                        };
                    }

                    @Override
                    public String getName() {
                        return "Black";
                    }

                    @Override
                    public String getId() {
                        return "marker-supply-black";
                    }

                    @Override
                    public InkType getType() {
                        return InkType.CrystalPoint ;
                    }

                    @Override
                    public Colorant getColorant() {
                        return Colorant.Black ;
                    }
                };
            }

            @Override
            public int getLevel() {
                return 25 ;
            }

        };
    }

    /**
     * Magenta supply, placed second in the array, with level 50.
     */
    private static InkStatus getMagentaInk() {
        return new InkStatus(){

            @Override
            public Ink getInk() {
                return new Ink() {

                    @Override
                    public InkColor getColor() {
                        // Magenta is red 255, green 0, blue 255, so full red and blue with no
                        // green.
                        return new InkColor() {

                            @Override
                            public int getAlpha() {
                                return 255;
                            }

                            @Override
                            public int getBlue() {
                                return 255;
                            }

                            @Override
                            public int getGreen() {
                                return 0;
                            }

                            @Override
                            public int getRed() {
                                return 255;
                            }
                        };
                    }

                    @Override
                    public String getName() {
                        return "Magenta";
                    }

                    @Override
                    public String getId() {
                        return "marker-supply-magenta";
                    }

                    @Override
                    public InkType getType() {
                        return InkType.CrystalPoint ;
                    }

                    @Override
                    public Colorant getColorant() {
                        return Colorant.Magenta ;
                    }
                };
            }

            @Override
            public int getLevel() {
                return 50 ;
            }

        };
    }

}
