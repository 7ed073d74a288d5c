/*
 * Describes six roll feeders for the stub printer, each an anonymous FeederStatus whose getters
 * return constants. getStubFeederSet calls the six factory methods and builds a new array and new
 * feeder objects on every call, so no state is shared or changed between calls. The size and type
 * names repeat the description text of the roll sizes and paper type built in
 * StubDefaultMediaCatalogue. The link is by text only; no objects are shared with that class.
 */
package com.syveno.publisher.client.backend.stub.codec.subColorWave600Default;

import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederType;

public class StubFeeders {
    /**
     * Order is the order listed here, not the order of the methods below: index 0 is the 42-inch
     * feeder and index 5 the A3 feeder. Three feeders report Loaded (42-inch, A0, A3) and three
     * report Empty (36-inch, A1, A2).
     */
    public static FeederStatus[] getStubFeederSet() {
        return new FeederStatus[] {
            get42InchFeeder(),
            get36InchFeeder(),
            getA0Feeder(),
            getA1Feeder(),
            getA2Feeder(),
            getA3Feeder()
        } ;
    }

    /**
     * Loaded with level 50. All six feeders in this class report RollFeeder, selectable, normal
     * handling and media level unsupported; they differ only in media name, size name, level and
     * state.
     */
    private static FeederStatus getA0Feeder() {
        return new FeederStatus(){

            @Override
            public String getAssignedMediaName() {
                return "Océ Red Label ISO A0 Roll";
            }

            @Override
            public String getAssignedMediaSizeName() {
                return "ISO A0 Roll";
            }

            @Override
            public String getAssignedMediaTypeName() {
                return "Océ Red Label";
            }

            // Returns a number even though isMediaLevelSupported reports false for this feeder;
            // the two getters are independent constants.
            @Override
            public int getLevel() {
                return 50;
            }

            @Override
            public FeederState getState() {
                return FeederState.Loaded;
            }

            @Override
            public FeederType getType() {
                return FeederType.RollFeeder;
            }

            @Override
            public String getMediaTypeLongName() {
                return "";
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public boolean isNormalHandling() {
                return true;
            }

            @Override
            public boolean isMediaLevelSupported() {
                return false;
            }
        };
    }

    /**
     * Reports Empty with level 0, the same state and level as the A2 feeder.
     */
    private static FeederStatus getA1Feeder() {
        return new FeederStatus(){
            @Override
            public String getAssignedMediaName() {
                return "Océ Red Label ISO A1 Roll";
            }

            @Override
            public String getAssignedMediaSizeName() {
                return "ISO A1 Roll";
            }

            @Override
            public String getAssignedMediaTypeName() {
                return "Océ Red Label";
            }

            @Override
            public int getLevel() {
                return 0;
            }

            @Override
            public FeederState getState() {
                return FeederState.Empty;
            }

            @Override
            public FeederType getType() {
                return FeederType.RollFeeder ;
            }

            @Override
            public String getMediaTypeLongName() {
                return "";
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public boolean isNormalHandling() {
                return true;
            }

            @Override
            public boolean isMediaLevelSupported() {
                return false;
            }
        };
    }

    /**
     * Reports Empty with level 0; apart from the A1 text in its names it matches the A1 feeder.
     */
    private static FeederStatus getA2Feeder() {
        return new FeederStatus(){
            @Override
            public String getAssignedMediaName() {
                return "Océ Red Label ISO A2 Roll";
            }

            @Override
            public String getAssignedMediaSizeName() {
                return "ISO A2 Roll";
            }

            @Override
            public String getAssignedMediaTypeName() {
                return "Océ Red Label";
            }

            @Override
            public int getLevel() {
                return 0;
            }

            @Override
            public FeederState getState() {
                return FeederState.Empty;
            }

            @Override
            public FeederType getType() {
                return FeederType.RollFeeder;
            }

            @Override
            public String getMediaTypeLongName() {
                return "";
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public boolean isNormalHandling() {
                return true;
            }

            @Override
            public boolean isMediaLevelSupported() {
                return false;
            }

         };
    }

    /**
     * Loaded with level 50; placed first in the array returned by getStubFeederSet.
     */
    private static FeederStatus get42InchFeeder() {
        return new FeederStatus(){
            @Override
            public String getAssignedMediaName() {
                return "Océ Red Label 42\" Roll";
            }

            @Override
            public String getAssignedMediaSizeName() {
                return "42\" Roll";
            }

            @Override
            public String getAssignedMediaTypeName() {
                return "Océ Red Label";
            }

            @Override
            public int getLevel() {
                return 50;
            }

            @Override
            public FeederState getState() {
                return FeederState.Loaded;
            }

            @Override
            public FeederType getType() {
                return FeederType.RollFeeder;
            }

            @Override
            public String getMediaTypeLongName() {
                return "";
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public boolean isNormalHandling() {
                return true;
            }

            @Override
            public boolean isMediaLevelSupported() {
                return false;
            }
        };
    }

    /**
     * Reports state Empty while getLevel returns 50; state and level here are separate constants,
     * and neither is derived from the other.
     */
    private static FeederStatus get36InchFeeder() {
        return new FeederStatus(){
            @Override
            public String getAssignedMediaName() {
                return "Océ Red Label 36\" Roll";
            }

            @Override
            public String getAssignedMediaSizeName() {
                return "36\" Roll";
            }

            @Override
            public String getAssignedMediaTypeName() {
                return "Océ Red Label";
            }

            @Override
            public int getLevel() {
                return 50;
            }

            @Override
            public FeederState getState() {
                return FeederState.Empty;
            }

            @Override
            public FeederType getType() {
                return FeederType.RollFeeder;
            }

            @Override
            public String getMediaTypeLongName() {
                return "";
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public boolean isNormalHandling() {
                return true;
            }

            @Override
            public boolean isMediaLevelSupported() {
                return false;
            }
        };
    }

    /**
     * Loaded with level 100, the highest level among the six feeders; placed last in the array.
     */
    private static FeederStatus getA3Feeder() {
        return new FeederStatus(){
            @Override
            public String getAssignedMediaName() {
                return "Océ Red Label ISO A3 Roll";
            }

            @Override
            public String getAssignedMediaSizeName() {
                return "ISO A3 Roll";
            }

            @Override
            public String getAssignedMediaTypeName() {
                return "Océ Red Label";
            }

            @Override
            public int getLevel() {
                return 100;
            }

            @Override
            public FeederState getState() {
                return FeederState.Loaded;
            }

            @Override
            public FeederType getType() {
                return FeederType.RollFeeder;
            }

            @Override
            public String getMediaTypeLongName() {
                return "";
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public boolean isNormalHandling() {
                return true;
            }

            @Override
            public boolean isMediaLevelSupported() {
                return false;
            }
        };
    }
}
