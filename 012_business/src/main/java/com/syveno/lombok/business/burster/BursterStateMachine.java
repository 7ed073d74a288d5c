package com.syveno.lombok.business.burster;

import com.syveno.util.Log;

import java.util.logging.Logger;

/**
 * Three states share one native library and one result. Each processEvents call returns the state
 * for the next call, so callers must keep using the returned state.
 */
public class BursterStateMachine {
	/**
	 * logger
	 */
	private final static Logger log = Log.Trace;

	/**
	 * States of burster, name begins with the souce of the event and finish with stateName.
	 * State has only one function comsuming events.
	 * <pre>
	 * 	       RecognitionState                   TicketState                PlotState
	 * 	                |                              |                         |
	 * 		                                           |                         |
	 *                 event
	 * 	 RecognitionState.processEvents(event) ---> TicketState
	 * 	                |                              |
	 *                  |                              |
	 *                  |                              |
	 *                  |<--------- TiceketState.processEvent(event)
	 *                  |
	 *                 event
	 *                  |                               |
	 *                  |                               |
	 *     RecognitionState.processEvents(event)--> PlotState
	 *                  |                               |
	 *                  |                               |
	 *                  |           |                   |
	 *                  |<-------------PlotState.processEvents(event)
	 *                  |


	 */
	
	public abstract static class BursterState{
		
		/**
		 * 
		 * The other options are : 
		 * <ul>
		 *  <li>BS_END_OF_TICKET ticket => recognition.
		 *  <li>BS_BEGIN_OF_PLOT recognition => plot.
		 *  <li>BS_END_OF_PLOT plot => recognition.
		 *  <li>BS_BEGIN_OF_TICKET recognition => TICKET.
		 *  <li>BS_HAS_ERROR => the error is logged
		 * </ul>
		 * @param events List of event fired by burster.
		 * @param information Information of burster at the current offset.
		 * */
		public abstract BursterState 
		processEvents(BursterOutputEvent[] events, final BursterOutputInfo information );
		
		
		/**
		 * Is called when state becomes active.
		 * @param information 
		 */
		protected abstract void enter(BursterOutputInfo information);
	}

	/**
	 * Recognition burster event 
	 * 
	 *
	 * <pre> begins when burster detects ticket when burster event is BS_BEGIN_OF_TICKET 
	 * 
 
	 *  							  recognition
	 *                                  |	^	
	 *  RecognitionState.-----------------|	|
	 *  processEvents(event)<-------------------event
	 * </pre>
	 */
	
	private class BursterRecognitionState extends BursterState{
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void enter(BursterOutputInfo information) {
			log.fine("Enter BursterRecognitionState");
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public BursterState processEvents(
				BursterOutputEvent[] events,
				BursterOutputInfo information) {
			log.fine("processEvents BursterRecognitionState");
			
			// Exactly one event per call is handled. Any other count, including an empty array,
			// throws IllegalStateException.
			if (events.length==1) {
				BursterOutputEvent evt = events[0];
				//not the best because the function has to know the destination of event
				
				BursterState next = this;
				 // enter runs before the state is returned, so the new section takes its start
				 // offset and language from the information that came with the begin event.
				 if (evt == BursterOutputEvent.BS_BEGIN_OF_TICKET){
					 ticket.enter(information);
					 next =ticket;
				  }else if (evt == BursterOutputEvent.BS_BEGIN_OF_PLOT){
					 plot.enter(information);
					 next = plot;
				  }else if (evt == BursterOutputEvent.BS_HAS_ERROR){
					// Errors are only logged and recognition stays active.
					log.info("Burster has an error "+burster.getLastError());
					next = this;
				 }else{
					 // Every other event, including end events, is ignored while recognising.
					 next = this;
					 log.fine("Burster event "+evt);
				 }
				return next;
			}else{
				throw new IllegalStateException();
			}
		}
	}


	/**
	 * Ticket of burster state running
	 * <pre> it continues until burster event is BS_END_OF_TICKET or BS_EMPTY_INPUT_STREAM
	 *                                  ticket
	 *  							      |     ^	
	 *  TicketState.---------------------|     |
	 *  processEvents(event)<-------------------event
	 *  </pre>
	 */
	
	private class BursterTicketState extends BursterState{
		private TicketSection ticketSection = null; //section being filled between enter and the end event
		
		@Override
		protected void enter(BursterOutputInfo information) {
			log.fine("Enter BursterTicketState");
			log.fine("detected ticket "+information.getDetectedLanguage());
			
			// Two enter calls without an end event in between would drop the open section. This is
			// checked only when assertions are enabled.
			assert null == ticketSection : "Programmation error";	
			
			ticketSection = new TicketSection();
			ticketSection.setLanguage(information.getDetectedLanguage());
			log.fine("Ticket start "+information.getOffsetStream());
			ticketSection.setStartOffset(information.getOffsetStream());

		}
		@Override
		public BursterState processEvents(
				BursterOutputEvent[] events,
				BursterOutputInfo information) {
			log.fine("processEvents BursterTicketState");
			
			if (events.length==1){
				
				BursterOutputEvent evt = events[0];
				BursterState next = this;
				
				// An empty input stream also closes the ticket, so a ticket cut off by the end of
				// the stream is still recorded, ending at the current offset.
				if ((evt == BursterOutputEvent.BS_END_OF_TICKET) 
					|| (evt == BursterOutputEvent.BS_EMPTY_INPUT_STREAM)) { //stream  without ticket is a legal 
						log.fine("Ticket end "+information.getOffsetStream());
						assert null != ticketSection : "Programmation error";
						ticketSection.setEndOffset(information.getOffsetStream());
						result.addDataSection(ticketSection);
						// Cleared before leaving so the next enter finds no open section.
						ticketSection = null;
						
						recognition.enter(information);
						next =recognition;
				}else if (evt == BursterOutputEvent.BS_HAS_ERROR){
					log.info("Burster has an error "+burster.getLastError());
					next = this;
				}else {
					// Any other event, such as a plot begin, is out of order here and throws.
					throw new IllegalStateException();
				}
				return next;

			}else{
				throw new IllegalStateException();
			}
			
			
		}
	}
	
	
	
	
	/**
	 * Plot section state
	 * <pre> it begins only when Burster has BS_BEGIN_OF_PLOT event
	 * 									plot
	 *                                     |     ^	
	 * PlotState.--------------------------|     |
	 * processEvents(event)<-------------------event
	 * </pre>
	 */
	
	private class BursterPlotState extends BursterState{
		/**
		 * Set by enter and handed to the result when the plot ends. At most one section is open at
		 * a time.
		 */
		private PlotSection plotSection = null;
		@Override
		protected void enter(BursterOutputInfo information) {
			log.fine("Enter BursterPlotState");
			log.fine("detected language "+information.getDetectedLanguage());
			assert null == plotSection : "Programmation error";	
			
			plotSection = new PlotSection();

			plotSection.setStartOffset(information.getOffsetStream());
			plotSection.setLanguage(information.getDetectedLanguage());
			// Settings are captured once, from the information given on entry.
			plotSection.setSettings(information.getLanguageSettings());
		}
		@Override
		public BursterState processEvents(
				BursterOutputEvent[] events,
				BursterOutputInfo information) {
			log.fine("processEvents BursterPlotState");
			BursterState next = this;
			
			if (events.length==1){
				BursterOutputEvent evt = events[0];
				// An end of page also closes the section and returns to recognition. A following
				// page gets its own section only if a new begin-of-plot event arrives.
				if ((evt == BursterOutputEvent.BS_END_OF_PAGE)
						||(evt == BursterOutputEvent.BS_END_OF_PLOT) //plot without page is legal
						|| (evt == BursterOutputEvent.BS_EMPTY_INPUT_STREAM)){ //stream without plot is legal.
					log.fine("Plot end "+information.getOffsetStream());
					assert null != plotSection : "Programmation error";
					plotSection.setEndOffset(information.getOffsetStream());
					result.addDataSection(plotSection);
					plotSection = null;
					
					recognition.enter(information);
					next = recognition;
					
				}else if (evt == BursterOutputEvent.BS_HAS_ERROR){
					log.info("Burster has an error "+burster.getLastError());
					next = this;
				}else {
					// Any other event while plotting is out of order and throws.
					throw new IllegalStateException();
				}
			}else{
				throw new IllegalStateException();
			}
			return next;
		}
	}
	
	/**
	 * Inner states that reach this machine's burster and result; each holds its own open section.
	 */
	private final BursterRecognitionState recognition = new BursterRecognitionState();
	private final BursterTicketState ticket = new BursterTicketState();
	private final BursterPlotState plot = new BursterPlotState();
	
	private final BursterNativeApi burster;
	private final DataAnalysisResult result;



	/**
	 * Initial State of Burster, creates the state machine and returns its recognition state.
	 * <pre> 
	 * 	                                                  recognition
	 * Possible Transitions                                  |    ^
	 * RecognitionState+-------------------------|           |    |
	 * processEvents(event)->-------------------------event           
	 * </pre>
	 * @param library is the native library Burster.
	 * @param result is the information about the operation processed.
	 * @return the recognition state.
	 */
	public static BursterState initialState(BursterNativeApi library, DataAnalysisResult result){
		log.fine("Burster initialState called");
		BursterStateMachine sm = new BursterStateMachine(library, result);
		// Only the recognition state is handed out; the machine itself is reachable only through
		// its states.
		return sm.recognition;
	}
	
	/**
	 * @param library
	 * @param result
	 */
	private BursterStateMachine(BursterNativeApi library, DataAnalysisResult result) {
		this.burster = library;
		this.result = result;
	}


}
