package com.syveno.obis.sei.codec.api2bean;

import com.syveno.common.api.resources.CommonFinisher;
import com.syveno.common.api.status.CommonFinisherState;
import com.syveno.common.api.status.CommonFinisherStatus;
import com.syveno.common.api.status.CommonFinisherStatusNoteName;
import com.syveno.common.api.status.CommonFinisherStatusNotes;
import com.syveno.common.api.status.CommonFinisherStatusNotesEntry;
import com.syveno.obis.sei.api.data.statuses.FinisherStatus;
import com.syveno.obis.sei.api.data.statuses.StateNote;
import com.syveno.obis.sei.codec.FinisherStateConverter;

import java.util.List;
import java.util.Set;

public class FinisherStatusEncoder extends Encoder {

   public FinisherStatusEncoder( PrintResourcesBuilder printResourcesCollector ) {
      super(printResourcesCollector);
   }

   /**
    * Creates an empty FinisherStatus bean and fills it in place, so the caller gets a fully built
    * bean in one call.
    */
   public FinisherStatus encodeFinisherStatus( CommonFinisherStatus obisFinisherStatus ) {
	FinisherStatus finisherStatus = new FinisherStatus();
	this.buildFinisherStatus(finisherStatus, obisFinisherStatus);
	return finisherStatus;
   }
   
   /**
    * Reads the finisher id, state and notes from the source status first, then writes them to the
    * bean, and registers the finisher with the shared collector last. Notes are appended in the
    * iteration order of the source entry set, one StateNote per entry. An empty set leaves the
    * note list as the bean returned it.
    */
   private final void buildFinisherStatus( final FinisherStatus finisherStatus, final CommonFinisherStatus obisFinisherStatus ) {
	CommonFinisher obisFinisher = obisFinisherStatus.getFinisher();
	String finisherId = obisFinisher.getId();
	
	CommonFinisherState obisFinisherState = obisFinisherStatus.getState();
	// The state string is whatever FinisherStateConverter produces for the source state.
	String finisherState = FinisherStateConverter.convert(obisFinisherState);
		 
	CommonFinisherStatusNotes obisStatusNotes = obisFinisherStatus.getStatusNotes();
	Set<CommonFinisherStatusNotesEntry<?>> obisStatusEntries = obisStatusNotes.getEntries();
	
	finisherStatus.setFinisherId(finisherId);
	finisherStatus.setFinisherState(finisherState);
	
	// Each note is added to the list the bean returns, so the bean has no setter call for its
	// notes.
	List<StateNote> noteList = finisherStatus.getFinisherStateNote();
	
	for (CommonFinisherStatusNotesEntry<?> obisStatusEntry : obisStatusEntries) {
   	 StateNote note = new StateNote();
   	 buildStateNote(note, obisStatusEntry);
   	 noteList.add(note);
	}
	
	// Registers the finisher so it can later appear among the collected print resources, alongside
	// the bean that refers to it by id.
	printResourcesCollector.addObisFinisher(obisFinisher);
   }
   
   private final void buildStateNote( final StateNote note, final CommonFinisherStatusNotesEntry<?> obisStatusEntry) {
	final CommonFinisherStatusNoteName obisName = obisStatusEntry.getName();
	// The note key is the name() string of the entry's note name.
	final String keyAsString = obisName.name();
		
	// The note value is rendered with the locale and unit this encoder took from the collector. If
	// getNote returns null, the toString call below throws NullPointerException.
	Object obisNote = obisStatusEntry.getNote(locale,obisUnit);
	String valueAsString = obisNote.toString();
	
	note.setName(keyAsString);
	note.setValue(valueAsString);
   }
}
