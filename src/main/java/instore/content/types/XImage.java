/*
 * Stores an image as a FileHandle in the xfile property and builds resized thumbnail child nodes
 * from it. getFile wraps the handle in a LazyFile, which fetches the bytes from the file
 * repository only when they are first requested. setFile uploads a File's bytes to the repository
 * to obtain a new handle. createThumbnail runs a Resizer over the stored handle; it decodes the
 * image, scales it in halving passes to the exact target size, and re-encodes it in the original
 * MIME type. The result is saved as a new XImage child node.
 */
package instore.content.types;

import instore.content.File;
import instore.content.FileHandle;
import instore.content.FileRepository;
import instore.content.Node;
import instore.content.PropertyMap;
import instore.content.ValueElementReader;
import instore.content.ValueElementReaderSupport;
import instore.content.ValueFactory;
import instore.content.annotations.ContentType;
import instore.content.name.NodeName;
import instore.content.name.NodeTypeName;
import instore.content.name.PropertyName;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * <b>Definition:</b> Image type. The image is stored as a FileHandle 
 */
@ContentType(name="XImage", builtin = true)
public class XImage extends AbstractImage {
    public static final String CTYPE = "XImage";
    public static final NodeTypeName TYPE_NAME = NodeTypeName
            .fromString(CTYPE);
    
    public static final PropertyName P_WIDTH = PropertyName.fromString("width");
    public static final PropertyName P_HEIGHT = PropertyName
            .fromString("height");
    public static final PropertyName P_XFILE = PropertyName.fromString("xfile");

    public XImage(Node node, PropertyMap properties, ValueFactory factory) {
        super(node, properties, factory);
    }

    
    public FileHandle getXFile() {
        return readFirst(P_XFILE);
    }

    public void setXFile(FileHandle file) {
        write(P_XFILE, file);
    }

    @Override
    public File getFile() {
    	FileHandle handle = getXFile();
    	// With no stored handle the result is null, not an empty file. The LazyFile keeps the
    	// repository so that it can load the bytes later.
    	return handle != null ? new LazyFile( handle, factory.fileRepository()) : null;
    }
    
    @Override
    public void setFile(File file) {
    	// The File's bytes, name, MIME type and size are handed to the repository, and the handle
    	// it returns becomes the stored xfile value.
    	FileHandle xfile = factory.fileRepository().create(
    			file.getBytes(), file.getName(), file.getMimeType(), file.getSize());
        setXFile(xfile);
    }
    
    public <R> R readFile(ValueElementReader<R> reader) {
        return properties.getValue(P_XFILE).read(0, reader);
    }

    @Override
    public Node createThumbnail(Long width, Long height, String fit) {
        // The child name is computed from the requested size and fit. Here fit is used only for
        // that name, since the Resizer receives just the width and height.
        NodeName name = thumbName(width, height, fit);
        Resizer resizer = new Resizer(width, height, factory.fileRepository());
        Resizer.Info info = readFile(resizer);
        // A null Info means the image could not be decoded or re-encoded, or reading failed; no
        // child node is created in that case.
        if(info != null) {
            Node n = node.createNode(name, XImage.class);
            XImage image = n.getProperties(XImage.class, getLocale());
            image.setFile(info.file);
            image.setHeight(new Long(info.height));
            image.setWidth(new Long(info.width));
            image.save();
            return n;
        }
        return null;
    }
    
    private static class LazyFile extends File {
    	private static final long serialVersionUID = 1L;
    	private final FileHandle handle;
		private final transient FileRepository repository;
		private boolean loaded = false;
    	private LazyFile( FileHandle handle, FileRepository repository ) {
    		this.handle = handle;
    		this.repository = repository;
    		
    		// Metadata is copied from the handle; the bytes are fetched on first access.
    		super.setName( handle.getName() );
    		super.setSize( handle.getSize() );
    		super.setMimeType( handle.getMimeType() );
    		super.setDigest( handle.getVersion() );
    	}
    	
    	@Override
    	public InputStream getBytes() {
    		// The bytes are fetched from the repository once, on the first call.
    		if( !loaded ) {
    			if( repository == null ) {
    				throw new IllegalStateException("No repository. This may happen if this " +
    						"instance was optained from a serialized instance that was never loaded.");
    			}
    			setBytesNoDigest( repository.get( handle ) );
    			loaded = true;
    		}
    		return super.getBytes();
    	}
    }

    /**
     * Turns a stored image file into a resized copy held in memory and records the dimensions it
     * actually produced. It is used as the ValueElementReader passed to readFile.
     */
    public static class Resizer extends ValueElementReaderSupport<Resizer.Info> {
        public static class Info {
            public File file = new File();
            public int width;
            public int height;
        }
        
        private final long width;
        private final long height;
        private final FileRepository fileRepository;
        
        public Resizer(long width, long height, FileRepository fileRepository) {
            this.width = width;
            this.height = height;
            this.fileRepository = fileRepository;
        }

        @Override
        public Info read(FileHandle origFile) {
        	InputStream origImageInputStream = null;
        	try {
                // The original MIME type is kept so the resized image is written in the same
                // format.
                String mimeType = origFile.getMimeType();
                origImageInputStream = fileRepository.get(origFile);
                // ImageIO.read returns null for a format it cannot decode: no thumbnail then.
                BufferedImage origImg = ImageIO.read(origImageInputStream);
                if(origImg == null) {
                    return null;
                }
                BufferedImage newImg = resizeImage(origImg, width, height);
                Info info = new Info();
                writeBytes(info.file.getBytesOutputStream(), newImg, mimeType);
                info.file.setMimeType(mimeType);
                info.file.setName(origFile.getName());
                info.width = newImg.getWidth();
                info.height = newImg.getHeight();
                return info;
            } catch(IOException ioe) {
                return null;
            } finally {
            	if(origImageInputStream != null) {
            		try{ origImageInputStream.close(); } catch(Throwable ignore) {}
            	}
            }
        }
		
		protected void writeBytes(OutputStream out, BufferedImage img, String mimeType) throws IOException {
			ImageOutputStream imageOut = ImageIO.createImageOutputStream(out);
			Iterator<ImageWriter> writers = ImageIO
					.getImageWritersByMIMEType(mimeType);
			// If no writer exists for the MIME type, the stream is closed before throwing, and
			// read turns that exception into a null Info.
			if(!writers.hasNext()) {
				imageOut.close();
				throw new IOException("Image conversion of type: " + mimeType + " is not supported");
			}
			ImageWriter writer = writers.next();
			ImageWriteParam writeParam = writer.getDefaultWriteParam();
		    // Where the format supports compression, explicit mode with quality 1.0 asks for the
		    // least lossy output. If no compression type is preset, the first one the writer lists
		    // is used.
		    if(writeParam.canWriteCompressed()) {
		    	writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		    	if(writeParam.getCompressionType() == null) {
		    		writeParam.setCompressionType(writeParam.getCompressionTypes()[0]);
		    	}
		    	writeParam.setCompressionQuality(1.0f);
		    }
			
			IIOImage iio = new IIOImage(img, null, null);
			writer.setOutput(imageOut);
			writer.write(null, iio, writeParam);

			// After writing, the image stream is flushed and closed and the writer is disposed;
			// the caller's output stream is closed here as well.
			imageOut.flush();
			imageOut.close();
			writer.dispose();
			out.close();
		}

		
		
		// Scales in steps, halving each dimension per pass until the target size is reached.
		protected BufferedImage resizeImage(BufferedImage img, long width,
				long height) {
			BufferedImage scaled = img;
			int w = img.getWidth();
			int h = img.getHeight();
			// Example: scaling 1000x800 to 100x100 gives 500x400, then 250x200, then 125x100, then
			// 100x100, because 62 is below 100 and the width is clamped to it. A side smaller than
			// its target jumps to it in one pass. Since the loop ends only at the exact requested
			// size, the aspect ratio is not kept.
			do {
				if (w > width) {
					w /= 2;
					if (w < width) {
						w = (int) width;
					}
				} else if (w < width) {
					w = (int) width;
				}

				if (h > height) {
					h /= 2;
					if (h < height) {
						h = (int) height;
					}
				} else if (h < height) {
					h = (int) height;
				}

				// TYPE_CUSTOM cannot be passed to the BufferedImage constructor, so images of that
				// type are redrawn as TYPE_INT_RGB.
				BufferedImage tmp = new BufferedImage(w, h, img.getType() != BufferedImage.TYPE_CUSTOM ? img.getType() : BufferedImage.TYPE_INT_RGB);
				Graphics2D g2 = tmp.createGraphics();
				g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
						RenderingHints.VALUE_INTERPOLATION_BICUBIC);
				// Each pass draws the previous pass's result, not the original image, using
				// bicubic interpolation.
				g2.drawImage(scaled, 0, 0, w, h, null);
				g2.dispose();

				scaled = tmp;

			} while (w != width || h != height);
			return scaled;
		}
    }
}
