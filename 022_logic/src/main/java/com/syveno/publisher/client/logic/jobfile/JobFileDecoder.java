/*
 * Opens a zipped job file, unmarshals its XML job description with JAXB and turns the documents it
 * lists into Artwork objects. The constructor reads the description first and only then unpacks
 * the whole zip into a directory under OjzCache, so a file without a valid description throws
 * before anything is written to disk. createArtwork resolves documents stored inside the job file
 * against that unpacked directory. The static extractJobShortDescription reads only the
 * description, without extracting, to list a job's name, notes and document names.
 */
package com.syveno.publisher.client.logic.jobfile;

import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.FileSource;
import com.syveno.lombok.access.PlotFromJobFileSource;
import com.syveno.lombok.access.api.generated.jobfile.ArtworkType;
import com.syveno.lombok.access.api.generated.jobfile.Description;
import com.syveno.lombok.access.api.generated.jobfile.DocumentType;
import com.syveno.lombok.access.api.generated.jobfile.Queue;
import com.syveno.lombok.business.jim.Artwork;
import com.syveno.lombok.business.jobfile.JobFileFormatException;
import com.syveno.publisher.client.data.jobfile.JobDescription;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.util.DirectoryUtil;
import com.syveno.util.zip.ZipExtractor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads a job file of the first format (OJZ 1.0): a zip holding the job description in
 * /JobTicket/JobTicket.xml and, for a job saved with its data, the documents themselves.
 */
public class JobFileDecoder
{
   /** Entry of the job description in a job file of the first format */
   public static final String DESCRIPTION_ENTRY = "/JobTicket/JobTicket.xml";

   /**
    * Parsed once in the constructor and returned as is by getDescription; it is never re-read from
    * the file.
    */
   private final Description mDescription;

   /** Directory where the job file has been extracted */
   private final File mExtractionDir;

   /**
    * Extracts the job file and reads its description.
    * @param jobFile the job file
    * @throws IOException if the job file cannot be read or holds no valid description
    * @throws InterruptedException if the extraction has been interrupted
    */
   public JobFileDecoder(File jobFile) throws IOException, InterruptedException
   {
      // Runs before any directory is created, so a missing or unreadable description ends the
      // constructor with nothing extracted.
      mDescription = readDescription(jobFile);

      // The JVM temporary directory is the argument handed to getValue along with the property,
      // and OjzCache is placed under whichever directory comes back.
      String tmpDirname = PublisherProperty.ApplicationTmpPath.getValue(System.getProperty("java.io.tmpdir"));
      File tmpDir = new File(tmpDirname, "OjzCache");
      DirectoryUtil.createDir(tmpDir);
      // The directory is created here with the prefix ojz under the shared cache, and
      // createArtwork later resolves embedded document paths against it.
      mExtractionDir = DirectoryUtil.createTmpDir("ojz", tmpDir);
      // The zip is opened a second time here, because readDescription has already closed its own
      // handle.
      ZipFile zipFile = new ZipFile(jobFile);
      try
      {
         ZipExtractor.extractAll(zipFile, mExtractionDir);
      }
      finally
      {
         // Closing and scheduling deletion sit in finally, so even when extraction fails part-way
         // the handle is released and whatever was unpacked is still registered for removal at
         // exit.
         zipFile.close();
         // the documents stored in the job file are read from there until the application exits
         DirectoryUtil.deleteOnExit(mExtractionDir);
      }
   }

   public Description getDescription()
   {
      return mDescription;
   }

   /**
    * A document stored in the job file is read from the extraction directory, any other from
    * its canonical path.
    */
   public Artwork createArtwork(ArtworkType artworkType)
   {
      DataSource source;
      // A non-null path inside the job file marks a document saved with the job; for example, a
      // path of plots/a.plt resolves to the extraction directory joined with plots/a.plt.
      if (artworkType.getPathInJobFile() != null)
      {
         File extractedFile = new File(mExtractionDir, artworkType.getPathInJobFile());
         // The source keeps both locations: the canonical path where the document originally lived
         // and the absolute path of its extracted copy, along with the saved name and time stamp.
         source = new PlotFromJobFileSource(artworkType.getName(), artworkType.getCanonicalPath(),
               extractedFile.getAbsolutePath(), artworkType.getTimeStamp());
      }
      else
      {
         // Without a path in the job file, the document is read straight from its canonical path,
         // and nothing from the extraction directory is used.
         source = new FileSource(new File(artworkType.getCanonicalPath()));
      }
      // Both kinds of source are wrapped the same way, so callers of createArtwork cannot tell
      // which one was used.
      return new Artwork(source);
   }

   /**
    * Reads the name, notes and document names of a job file of the first format.
    * @param jobFile the job file
    * @return the short description
    * @throws IOException if the job file holds no valid description
    */
   public static JobDescription extractJobShortDescription(File jobFile) throws IOException
   {
      // Only the XML entry is read here; unlike the constructor, nothing is extracted and no
      // temporary directory is created.
      Description description = readDescription(jobFile);
      JobDescription jobDescription = new JobDescription();
      jobDescription.jobName = description.getJobName();
      jobDescription.jobNotes = description.getJobNotes();
      List<String> plotNames = new ArrayList<String>();
      // Names are flattened queue by queue in document order: queues holding [d1, d2] and [d3]
      // give plotNames d1, d2, d3, and a description with no documents gives an empty array.
      for (Queue queue : description.getQueues().getQueue())
      {
         for (DocumentType document : queue.getDocuments().getDocument())
         {
            plotNames.add(document.getArtwork().getName());
         }
      }
      jobDescription.plotNames = plotNames.toArray(new String[plotNames.size()]);
      // The whole parsed description is kept as well, so a caller that needs more than the summary
      // does not have to parse the file again.
      jobDescription.fullDescription = description;
      return jobDescription;
   }

   private static Description readDescription(File jobFile) throws IOException
   {
      ZipFile zipFile = new ZipFile(jobFile);
      try
      {
         // The entry name must match DESCRIPTION_ENTRY exactly, including its leading slash.
         ZipEntry entry = zipFile.getEntry(DESCRIPTION_ENTRY);
         if (entry == null)
         {
            throw new JobFileFormatException("No job description in " + jobFile);
         }
         InputStream is = zipFile.getInputStream(entry);
         try
         {
            // parse the description without resolving external entities or DTDs
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // JAXB binds elements by namespace, so the SAX reader must report namespaces for the
            // unmarshaller to recognise the description's elements.
            parserFactory.setNamespaceAware(true);
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXSource source = new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(is));
            // JAXBIntrospector.getValue unwraps a JAXBElement when the root comes back wrapped and
            // passes a plain bound object through, so both shapes reach the instanceof check
            // below.
            Object o = JAXBIntrospector.getValue(
                  JAXBContext.newInstance(Description.class).createUnmarshaller().unmarshal(source));
            // A well-formed document whose root binds to some other class is rejected with the
            // same message as a missing entry.
            if (!(o instanceof Description))
            {
               throw new JobFileFormatException("No job description in " + jobFile);
            }
            return (Description) o;
         }
         catch (JAXBException | SAXException | ParserConfigurationException e)
         {
            // Parser and binding failures are reported as a format error that carries the original
            // exception's text, so callers get one exception type for any unreadable description.
            throw new JobFileFormatException(e.toString());
         }
         finally
         {
            // The entry stream is closed before the outer finally closes the zip that owns it.
            is.close();
         }
      }
      finally
      {
         zipFile.close();
      }
   }
}
