/*
 * Reads addressResolver.conf from the current working directory with JAXB into the generated Root
 * type and turns its entries into message addresses. GetReplyTo returns the address in the replyTo
 * element. ResolveRoute maps an smid to a client entry, then the client's service id to a service
 * entry, and builds the address from that service. Each call parses the file again. A parse
 * failure prints the stack trace and is rethrown as BadParameterException.
 */
package com.vmware.commonagent.subsys.communication;

import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;
import com.vmware.commonagent.contracts.schemas.generated.AddressResolver.Root;

import java.io.File;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

// Resolves routes (destination and replyTo) from the local addressResolver.conf file
public class CommunicationRouteResolver
{

    static Message.Address GetReplyTo()
    {
        try {

            JAXBContext context = JAXBContext.newInstance(Root.class);
            Unmarshaller um = context.createUnmarshaller();
            // The path is relative, so the file is looked up in the process's working directory.
            Root root = (Root)um.unmarshal(new File("addressResolver.conf"));

            Root.ReplyTo replyTo = root.getReplyTo();
            String binding = replyTo.getBinding();
            String id = replyTo.getId();
           // UUID.fromString throws IllegalArgumentException if the id in the file is not UUID
           // text.
           return new Message.Address(UUID.fromString(id), binding);

        } catch (JAXBException e) {
            e.printStackTrace();
            throw new BadParameterException("Invalid or missing replyTo in addressResolver.conf file");
        }
    }
    static Message.Address ResolveRoute(UUID smid) {
        try {

            JAXBContext context = JAXBContext.newInstance(Root.class);
            Unmarshaller um = context.createUnmarshaller();
            Root root = (Root)um.unmarshal(new File("addressResolver.conf"));

            String serviceId = null;

            for(Root.Clients.Client client : root.getClients().getClient())
            {
                // A case-insensitive match lets the file store the id in upper or lower case,
                // while UUID.toString always produces lower case. The first matching client wins.
                if(client.getId().equalsIgnoreCase(smid.toString()))
                {
                    serviceId = client.getServiceId();
                    break;
                }
            }

            if(serviceId != null) {
                String binding = null;
                for (Root.Services.Service service : root.getServices().getService())
                {
                    // As with clients, the first service whose id matches regardless of case
                    // supplies the binding.
                    if (service.getId().equalsIgnoreCase(serviceId))
                    {
                        binding = service.getBinding();
                        break;
                    }
                }

                if (binding == null) {
                    throw new BadParameterException("Client id found. Service id = " + serviceId + " but this service id was not found in addressResolver.conf");
                }

                // The address uses the service id from the client entry, not the smid. That id
                // must be UUID text.
                return new Message.Address(UUID.fromString(serviceId), binding);
            }

        } catch (JAXBException e) {
            e.printStackTrace();
            throw new BadParameterException("Invalid addressResolver.conf file");
        }

        // Reached only when no client id matched, since every other path returns or throws.
        throw new BadParameterException("Client id not found in addressResolver.conf: " + smid);
    }
}
