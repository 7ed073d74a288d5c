package com.syveno.lombok.business.burster;

import com.syveno.lombok.access.DataSource;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * BursterEntity detects the language of a document with the native burster.
 * 
 */
public class BursterEntity implements BursterLibrary {
	private BursterModule bursterModule;
	private final static long POKER_ALS_LIMITATION = 129;
    private final static long MAX_DATA_TO_READ = 4096;

	@Override
	public DataAnalysisResult analyse(DataSource data, String fileExtention) {
		DataAnalysisResult result= new DataAnalysisResult();
		if (data != null) {
            if (data.getLength() < POKER_ALS_LIMITATION) {
                // Too short streams are not passed to the native module.
                log.info("Stream too short to be decoded, burster uses the file extension");
			} else {
				// The finally block closes the native module even if open or run throws. The
				// module is reset and reconfigured on every call because the same instance serves
				// every analysis.
				try {
					// Opens the document
					bursterModule.reset();
					bursterModule.setParserType(BursterParserType.BS_SEPARATOR_DETECTOR);
					bursterModule.useRcfDecoder(BursterDecoderMode.ON);
					bursterModule.useOjtDecoder(BursterDecoderMode.ON);
					bursterModule.usePjlDecoder(BursterPjlDetectionMode.BS_PJL_DETECTION_FULL);
                    bursterModule.open(data.getCanonicalPath());
					// Get the information
					BursterOutputInfo info = new BursterOutputInfo();
					Hashtable<String, Object> languageSet = new Hashtable<String, Object>();
					BursterOutputEvent[] outputEvents;
					BursterStateMachine.BursterState state = BursterStateMachine.initialState(this.bursterModule, result);
					boolean end = false;
					// Each batch of events reaches the state machine before the end test, so the
					// batch holding the empty-stream or error event is still processed.
					do {
						outputEvents = bursterModule.run(info, languageSet);
						state = state.processEvents(outputEvents, info);
						for (BursterOutputEvent evt : outputEvents) {
							end = end || evt == BursterOutputEvent.BS_EMPTY_INPUT_STREAM
									|| evt == BursterOutputEvent.BS_HAS_ERROR;
						}
					} while (!end);
					log.info("Burster module has found:");
					log.info(result.toString());
					// The native run calls fill languageSet, so it is attached only after the
					// loop.
					result.setDocumentSettingSet(languageSet);
				} finally {
					bursterModule.close();
				}
            }
            //analyse the File extension if cannot be detected by the burster
            BursterPokerLanguage detectedlanguage = result.getRecognizedLanguage();
            // An unknown language, including every stream too short for the module, falls back to
            // the file extension.
            if (detectedlanguage == BursterPokerLanguage.LA_UNK) {
                FileExtension fe = new FileExtension();
                String language = fe.analyse(fileExtention);
                log.info("Unknown language, burster could find it from the file extension and it found "+language);
                result.forceDetectedLanguage(language);
            }else if (detectedlanguage == BursterPokerLanguage.LA_HPG ){
                //the burster has detected a HPGL however we need to check it
                log.info("HPGL is detected however it is necessary to check that");
                // A failed HPGL check forces unknown and does not fall back to the extension,
                // because that fallback runs only in the branch above.
                if (!checkHpglSemantic(data, result)){
                    log.info("HPGL is detected but it is not HPGL syntax!");
                    result.forceUnknownLanguage();
                }
            }
		}
        return result;
    }

    @Override
    public void dispose() {
    }

	/**
	 * BursterEntity is the constructor.
	 * 
	 * @param abursterLibraryPath directory holding the signature file
	 */
	public BursterEntity(final String abursterLibraryPath) {
		super();
		bursterModule = new BursterModule();
        // The signature file is looked up inside the given directory and replaces the module's
        // bare default name.
        String nfsFilePathname = abursterLibraryPath + File.separator
                + SIGNATURE_FILENAME;
		bursterModule.setNfsFilePath(nfsFilePathname);
        log.fine("Burster load the signature file: "+nfsFilePathname);
		}

    private static final Logger log = Log.Trace;
    private static final String SIGNATURE_FILENAME = "signatureFormatsList.txt";

    /**
	 * checkHpglSemantic
	 * 
	 * This function checks if a HPGL file has HPGL syntax.
	 * 
	 * @param hpglData input data is the hpgl input data
     * @param result result
	 * @return Boolean
	 * 
	 */
	private boolean checkHpglSemantic (DataSource hpglData, DataAnalysisResult result)  {
        // Assertions are active only with -ea. Without them, a missing section causes a
        // NullPointerException that the catch turns into false.
        assert hpglData != null;
        assert result != null;
        boolean hpglCheckOk;
        try {
            FileReader fr = new FileReader(hpglData.getCanonicalPath());
            DataSection hpglDoc = null;
            // The first non-ticket section is taken as the HPGL document.
            for (DataSection d : result.getDataSectionLayout()) {
                if (!d.isTicket()) {
                    hpglDoc = d;
                    break;
                }
            }
            assert hpglDoc != null;
            long startHpglDocument = hpglDoc.getStartOffset();
            long endHpglDocument = hpglDoc.getEndOffset();
            // At most 4096 chars are read. For example, a 200-byte section reads 200, and a
            // 10000-byte section reads 4096.
            int dataToRead = (int)((endHpglDocument-startHpglDocument<MAX_DATA_TO_READ)?(endHpglDocument-startHpglDocument):MAX_DATA_TO_READ);
            try {
                fr.skip(startHpglDocument);
                // hpglSemantic algo for MAX_DATA_TO_READ bytes maximum to be fast
                char[] readData = new char[dataToRead];
                fr.read(readData);
                String currLine = new String(readData);
                //First check: we check if at least 80% of the data is ascii.
                int nbCarToCheck = 0;
                for (int i=0;i<currLine.length()-1;i++){
                    if (Pattern.matches("\\p{ASCII}{1}",currLine.subSequence(i,i+1))){
                        nbCarToCheck++;
                    }
                }
                // This is an 80% integer threshold. For example, with 4096 chars read, 32768 / 10
                // = 3276 ASCII chars are needed.
                hpglCheckOk = (((dataToRead*8)/10) <= nbCarToCheck);
                log.info("The HPGL document contains at least of 80% of ASCII data: "+hpglCheckOk);
                if (hpglCheckOk){
                    //2nd check, if it could be hpgl
                    //we check if at least 50% of the non blank chars is numeric( 0-9) p or P or , or ;
                    int freqHpglCounter = 0;
                    int nbIcr =0;
                    for (char cToCheck : readData){
                        if (   ((cToCheck>='0')&&(cToCheck<='9'))
                                ||(cToCheck=='p')||(cToCheck=='P')
                                ||(cToCheck==',')||(cToCheck==';')){
                            freqHpglCounter ++;
                        }
                        if ((cToCheck == '\r')||(cToCheck == '\n')||(cToCheck == ' ')||(cToCheck == '\t')) {
                            nbIcr ++;
                            }
                        }
                    // Blanks are left out of the base. For example, with 4096 read and 96 blanks,
                    // at least 2000 of the chars must be digits, p/P, commas or semicolons.
                    hpglCheckOk = (freqHpglCounter>=(dataToRead-nbIcr)/2);
                    log.fine("Frequency analysis counter: "+freqHpglCounter+"/"+(dataToRead-nbIcr));
                    log.info("Frequency analysis result: "+hpglCheckOk);
                }
                } finally {
                fr.close();
            }

           }catch (Exception e){
               log.throwing(BursterEntity.class.getName(),"checkHpglSemantic",e);
           hpglCheckOk=false;
        }
        return hpglCheckOk;
    }
}
