/*
 * Holds the demo queue status (rolls, trays and inks) parsed from an XML resource, with one
 * instance per printer model cached by getInstance so each model's resource is parsed once through
 * it. When parsing fails, the getters return empty lists instead of failing.
 */
package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.CutSheetType;
import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.InkType;
import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.QueueStatus;
import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.RollType;
import com.syveno.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBException;

public class StubQueueStatus {

    /**
     * Only a scratch variable for getInstance; the per-model cache is the instances map.
     */
    private static StubQueueStatus instance             = null;
    private final  String          queueStatusFile      = "DemoQueueStatus.xml";

    /**
     * Stays null when parsing fails; each getter then returns an immutable empty list.
     */
    private        QueueStatus  queueStatus      = null ;
    
    /* Saves an instance for each PrinterModel, so the XML resource is loaded only once per model.
     */ 
    private static HashMap<StubPrinterModel,StubQueueStatus> instances = new HashMap<StubPrinterModel,StubQueueStatus>();

    public StubQueueStatus(StubPrinterModel printerModel) {
        
        try {
            // A failed load still yields an instance that getInstance caches, so that model is not
            // retried and keeps reporting empty lists.
            queueStatus      = StubCodecUtil.loadDataList(QueueStatus.class, queueStatusFile, printerModel);
        } catch (JAXBException ex) {
            Log.Trace.warning("Queue status unavailable");
        }        

    }

    //MultiTon is like a Singleton but multiple instance
    public static final StubQueueStatus getInstance(StubPrinterModel printerModel) {
            // Looks up the model as a HashMap key; the first call for a model builds and stores
            // the instance, and later calls return that same instance.
            instance = instances.get(printerModel); 
            if (instance == null) {
                instance = new StubQueueStatus(printerModel);
                instances.put(printerModel, instance);
            }
        return instance;
    }

           
    public List<RollType> getRoll() {
        List<RollType> rollList = Collections.emptyList();
        if(null!=queueStatus){
            rollList = queueStatus.getFeederStatus().getRoll();
        }
        return rollList;
    }
    
    public List<CutSheetType> getTrays() {
        List<CutSheetType> trayList = Collections.emptyList();
        if(null!=queueStatus){
            trayList = queueStatus.getFeederStatus().getTray();
        }
        return trayList;
    }
    public List<InkType> getInkConfig() {
        List<InkType> inkList = Collections.emptyList();
        if(null!=queueStatus){
            inkList = queueStatus.getInkesStatus().getInk();
        }
        return inkList;
    }
    
}
