package fenvador.application.diagnoser;

import fenvador.application.JPanelEnrichedText;
import fenvador.cipher.RSA;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Cipher tab: loads plain text, ciphers it with RSA and saves the result. One listener serves all
 * three buttons.
 */
public class JPanelDiagnoserCipher extends JPanel implements ActionListener {
    
    private JPanelEnrichedText jPanelProgram;
    private JTextArea jTextArea;
    private JPanel jPanel;
    private JPanel jPanelButton;
    private JScrollPane jScrollPane;
    private JButton jButton;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;

    /**
     * Constructor / Inicializacion de los componentes en el panel
     */
    public JPanelDiagnoserCipher() {
        initComponents();
    }
    // Crea y agrega los componentes
    private void initComponents() {
        // Creamos y agregamos el Manejador de layout L1
        setLayout(new GridBagLayout());      
        setBorder(BorderFactory.createEmptyBorder(5,5,5,8));
        
        // Los componentes del layout L1
        // Creamos el panel del texto claro
        jPanelProgram= new JPanelEnrichedText();
        jPanelProgram.setBorder(BorderFactory.createTitledBorder("Texto claro"));
        // Sample plain text shown at startup so ciphering works without opening a file first.
        jPanelProgram.setText("ack(0,N) = s(N); ack(s(M),0) = ack(M,s(0)); ack(s(M),s(N)) = ack(M,ack(s(M),N))");
        
        // Creamos el scroll pane del texto cifrado
        jTextArea = new JTextArea();
        // The ciphered text is output only; the user cannot edit it before saving.
        jTextArea.setEditable(false);  
        jTextArea.setLineWrap(true);
        jScrollPane = new JScrollPane();
        // With wrapping on and no horizontal bar, long ciphered lines wrap to the panel width.
        jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER ); 
        jScrollPane.getViewport().add(jTextArea, null);
        
        // Creamos el panel del texto cifrado
        jPanel = new JPanel();
        jPanel.setBorder(BorderFactory.createTitledBorder("Texto cifrado"));
        jPanel.setLayout(new BorderLayout());
        jPanel.add(jScrollPane, BorderLayout.CENTER);
        
        // Creamos el boton para abrir el texto claro
        jButton1 = new JButton(new ImageIcon(getClass().getResource("/fenvador/resources/Open2.png")));
        jButton1.setText("Abrir texto claro");
        jButton1.setFont(new java.awt.Font("Tahoma",1,12));
        jButton1.addActionListener(this);
        jButton1.setVerticalTextPosition(AbstractButton.BOTTOM);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        
        // Creamos el boton de cifrado
        jButton2 = new JButton(new ImageIcon(getClass().getResource("/fenvador/resources/cipher1.png")));
        jButton2.setText("Cifrar texto claro");
        jButton2.setFont(new java.awt.Font("Tahoma",1,12));
        jButton2.addActionListener(this);
        jButton2.setVerticalTextPosition(AbstractButton.BOTTOM);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        
        jButton3 = new JButton(new ImageIcon(getClass().getResource("/fenvador/resources/Save1.png")));
        jButton3.setText("Guardar texto cifrado");
        jButton3.setFont(new java.awt.Font("Tahoma",1,12));
        jButton3.addActionListener(this);
        jButton3.setVerticalTextPosition(AbstractButton.BOTTOM);
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        
        // Creamos el panel de botones
        jPanelButton = new JPanel();
        jPanelButton.setLayout(new BorderLayout(40,5));
        jPanelButton.add(jButton1,BorderLayout.WEST);
        jPanelButton.add(jButton2,BorderLayout.CENTER);
        jPanelButton.add(jButton3,BorderLayout.EAST);
        
        // Agregamos los paneles al Layout L1
        // En la celda (0,0)
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0; // Factor de crecimiento
        gridBagConstraints.weighty = 0.8; // Factor de crecimiento
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(jPanelProgram, gridBagConstraints); 
        gridBagConstraints.weightx = 0.0; // Factor de crecimiento
        gridBagConstraints.weighty = 0.0; // Factor de crecimiento
       
        // En la celda (0,1)
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0; // Factor de crecimiento
        gridBagConstraints.weighty = 1.0; // Factor de crecimiento
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        add(jPanel, gridBagConstraints); 
        gridBagConstraints.weightx = 0.0; // Factor de crecimiento
        gridBagConstraints.weighty = 0.0; // Factor de crecimiento
    
        // En la celda (0,2)
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 0.0; // Factor de crecimiento
        gridBagConstraints.weighty = 0.0; // Factor de crecimiento
        gridBagConstraints.fill = GridBagConstraints.NONE;
        add(jPanelButton, gridBagConstraints); 
        gridBagConstraints.weightx = 0.0; // Factor de crecimiento
        gridBagConstraints.weighty = 0.0; // Factor de crecimiento
    }
    

    // Maneja el evento de los botones
    public void actionPerformed(ActionEvent ae) {
         // The source is cast to JButton, so this listener must only be registered on buttons.
         jButton = (JButton) ae.getSource();
         if(ae.getSource() == jButton1){
             // readFile returns null when the dialog is cancelled or the file cannot be read: both
             // areas then stay as they were.
             String source = readFile();
             if (source != null) {
                 jPanelProgram.setText(source);
                 // Old ciphered text is cleared so it is never saved against a newly loaded plain
                 // text.
                 jTextArea.setText("");
             }
         }else if (ae.getSource() == jButton2){
             jTextArea.setText(RSA.cipher(jPanelProgram.getText()));
             // The deciphered result is discarded; this call has no visible effect on the panel.
             RSA.decipher(jTextArea.getText());
         }else{
             saveFile(jTextArea.getText());
         }
    }
    
    /**
     * Returns the file contents, or null if no file was chosen or reading failed (the user is
     * told why).
     */
    private String readFile(){
       // The chooser opens in the working directory.
       JFileChooser filechooser = new JFileChooser(".\\");
       if(filechooser.showOpenDialog(JPanelDiagnoserCipher.this)== JFileChooser.APPROVE_OPTION
            && filechooser.isFileSelectionEnabled()){     
             StringBuilder sb = new StringBuilder();
             // Obtenemos el archivo
             File file = filechooser.getSelectedFile();
             FileReader fr = null;
            try{ 
                fr = new FileReader(file.getAbsolutePath());
                int c;
                // Reads one character at a time with the platform default charset until end of
                // stream.
                while((c = fr.read()) != -1 ){
                    sb.append((char)c);
                }
            }catch(Exception ex){
                JOptionPane.showMessageDialog(null, ex.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
                return null;
             }finally{
                // If the FileReader constructor threw, fr is still null; the empty catch also
                // swallows that NullPointerException.
                try{
                     fr.close();
                }catch(Exception e){}
             }
            return sb.toString();
        }return null;
    }
    
    /**
     * Writes the text to the chosen file, overwriting it without asking; cancelling the dialog
     * writes nothing, and a failed write is shown to the user.
     */
    private void saveFile(String text){
       JFileChooser filechooser = new JFileChooser(".\\");
       if(filechooser.showSaveDialog(JPanelDiagnoserCipher.this)== JFileChooser.APPROVE_OPTION
            && filechooser.isFileSelectionEnabled()){     
             // Obtenemos el archivo   
             File file = filechooser.getSelectedFile();       
             FileWriter fw = null;
            try{ 
                // FileWriter truncates an existing file and uses the platform default charset.
                fw = new FileWriter(file.getAbsolutePath());
                fw.write(text);
                // Closing flushes the written text, so its failure is reported too.
                fw.close();
            }catch(Exception ex){
                JOptionPane.showMessageDialog(null, ex.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
             }finally{
                // After a failure the file is still closed; as in readFile, a null fw is absorbed
                // by the empty catch.
                try{
                     fw.close();
                }catch(Exception e){}
             }
        }
    }

}
