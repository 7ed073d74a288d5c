package com.syveno.publisher.client.ui.application;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.AnchorPane;

/**
 * Loads a singleton object of the Job Composition Editor controller and GUI only once.
 *
 */
public class JobCompositionLoader {
   
   private static final String JOB_COMPOSITION_FXML = "JobComposition.fxml";
   
   private static JobCompositionLoader instance;
   
   private JobCompositionController jobCompositionController;
   private AnchorPane              jobCompositionAnchorPane;
   private AnchorPane              editorScreenAP;     //Top level GUI loading point for Job Composition component
   
   /**
    * Private constructor to guarantee that only one object is loaded.
    */
   private JobCompositionLoader() throws IOException {
      // The null check always passes here, so the FXML is loaded exactly once per loader object.
      if (jobCompositionAnchorPane == null) {
         FXMLLoader loader = new FXMLLoader();
         loader.setLocation(this.getClass().getResource(JOB_COMPOSITION_FXML));
         jobCompositionController = new JobCompositionController();
         // The controller is set before load() so that FXML injection and handlers go into this
         // instance.
         loader.setController(jobCompositionController);
         jobCompositionAnchorPane = loader.load();
         
         // This runs only after load(), so the controller's @FXML fields are already injected when
         // it is called.
         jobCompositionController.setControllerDependencies();
      }
   }
   
   /**
    * Retrieved a singleton instance of the JobCompositionLoader loader and Job Composition UI
    */
   public static JobCompositionLoader getInstance() throws IOException {
      // If the constructor throws, instance stays null and the next call retries the FXML load.
      if (instance == null) {
         instance = new JobCompositionLoader();
      }
      
      return instance;
   }
   
   public JobCompositionController getJobCompositionController() {
      return jobCompositionController;
   }
   
   public AnchorPane getJobCompositionAnchorPane() {
      return jobCompositionAnchorPane;
   }
   
   public void setEditorScreenAP(AnchorPane editorScreenAP) {
      this.editorScreenAP = editorScreenAP;
   }
   
   /**
    * Shows the JobComposition component GUI only when necessary (does nothing if GUI already displayed).
    *
    * @param startUpFiles need to be added, if any.
    * @param printer whose job takes them.
    */
   public void showJobComposition(List<File> startUpFiles, String printer) {
      // setEditorScreenAP must be called first. The contains check stops the pane being added
      // twice, which JavaFX rejects.
      if (!editorScreenAP.getChildren().contains(jobCompositionAnchorPane)) {
         editorScreenAP.getChildren().add(jobCompositionAnchorPane);
      }
      // A null list means there are no files to pass on.
      if (startUpFiles != null) {
         jobCompositionController.addStartUpFiles(startUpFiles, printer);
      }
   }
   
}
