package com.ibm.able;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
  * A remote source of data records, described by the number of records,
  * fields per record and epochs.
  */
public interface AbleDataSource extends Remote {
   /**
    * The count is a long, so sources may hold more records than an int can index.
    */
   public long getNumRecords ()
          throws
          RemoteException;
   public void setNumRecords (long numRecords)
          throws
          RemoteException;
   public int getNumFieldsPerRec ()
          throws
          RemoteException;
   public void setNumFieldsPerRec (int numFieldsPerRec)
          throws
          RemoteException;
   /**
    * Only readable; unlike the other counts, it has no setter here.
    */
   public long getNumEpochs ()
          throws
          RemoteException;
}
