#!/usr/bin/env python3
# Stand-in for the chat webhook that receives the agent's reports: prints each POSTed body and
# answers 200. Usage: python3 stubs/webhook.py PORT
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        print(self.rfile.read(int(self.headers["Content-Length"])).decode(), flush=True)
        self.send_response(200)
        self.end_headers()


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
